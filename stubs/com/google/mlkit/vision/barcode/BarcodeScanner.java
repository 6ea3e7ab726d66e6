// Stand-in for MLKit's BarcodeScanner, handing on to ZXing: process decodes every barcode of the frame (ZXing Results) into a completed task.
package com.google.mlkit.vision.barcode;

import android.media.Image;
import com.google.mlkit.vision.common.InputImage;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.GenericMultipleBarcodeReader;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class BarcodeScanner {
    private volatile boolean closed;

    /**
     * Unlike MLKit, which detects asynchronously and yields Barcode objects, this stub decodes on
     * the calling thread and completes the task with ZXing Results before returning.
     */
    public tasks.Task process(InputImage image) {
        tasks.CompletableTask task = new tasks.CompletableTask();
        if (closed) {
            task.setException(new IllegalStateException("This detector is already closed!"));
            return task;
        }
        List<Result> barcodes;
        try {
            barcodes = decode(luminance(image));
        } catch (RuntimeException e) {
            task.setException(e);
            return task;
        }
        task.setResult(barcodes);
        return task;
    }

    public void close() {
        closed = true;
    }

    /**
     * Frame rotation never reaches the decoder here, whereas MLKit uses the rotation given with
     * the InputImage.
     */
    private static LuminanceSource luminance(InputImage image) {
        if (image.bitmap != null) {
            int width = image.bitmap.getWidth();
            int height = image.bitmap.getHeight();
            int[] pixels = new int[width * height];
            image.bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            return new RGBLuminanceSource(width, height, pixels);
        }
        // YUV_420_888: plane 0 is the luma, rowStride bytes a row.
        Image frame = image.mediaImage;
        Image.Plane plane = frame.getPlanes()[0];
        ByteBuffer buffer = plane.getBuffer().duplicate();
        buffer.rewind();
        byte[] luma = new byte[plane.getRowStride() * frame.getHeight()];
        buffer.get(luma, 0, Math.min(buffer.remaining(), luma.length));
        return new PlanarYUVLuminanceSource(luma, plane.getRowStride(), frame.getHeight(), 0, 0, frame.getWidth(), frame.getHeight(), false);
    }

    private static List<Result> decode(LuminanceSource source) {
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            return Arrays.asList(new GenericMultipleBarcodeReader(new MultiFormatReader()).decodeMultiple(new BinaryBitmap(new HybridBinarizer(source)), hints));
        } catch (NotFoundException e) {
            // A frame without codes is an empty result, not a failure.
            return new ArrayList<>();
        }
    }
}
