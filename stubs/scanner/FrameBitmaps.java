// Stand-in for mobile_scanner's frame-to-bitmap conversion: the frame's luma plane as a grey bitmap, which is all a barcode needs.
package scanner;

import android.graphics.Bitmap;
import android.media.Image;
import java.nio.ByteBuffer;

public final class FrameBitmaps {
    public static Bitmap toBitmap(core.ImageProxy image) {
        Image frame = image.getImage();
        int width = frame.getWidth();
        int height = frame.getHeight();
        Image.Plane plane = frame.getPlanes()[0];
        ByteBuffer luma = plane.getBuffer();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int v = luma.get(y * plane.getRowStride() + x * plane.getPixelStride()) & 0xFF;
                pixels[y * width + x] = 0xFF000000 | (v << 16) | (v << 8) | v;
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }
}
