// Stand-in for CameraX's ImageProxy: a frame holding its image, or forwarding to the proxy it wraps; its info; close.
package core;

import android.media.Image;

public class ImageProxy {
    /** The proxy this one forwards to, or null when it holds the image itself. */
    public final ImageProxy delegate;
    public final Image image;
    public final ImageInfo imageInfo;

    public ImageProxy(Image image, ImageInfo info) {
        this.delegate = null;
        this.image = image;
        this.imageInfo = info;
    }

    public ImageProxy(ImageProxy wrapped, ImageInfo info) {
        this.delegate = wrapped;
        this.image = null;
        this.imageInfo = info;
    }

    public Image getImage() {
        return delegate != null ? delegate.getImage() : image;
    }

    public void close() {
        if (delegate != null) {
            delegate.close();
        } else if (image != null) {
            image.close();
        }
    }
}
