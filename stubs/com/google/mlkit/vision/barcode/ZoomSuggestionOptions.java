// Stand-in for MLKit's ZoomSuggestionOptions: holds the callback type the scanner calls to apply a suggested zoom.
package com.google.mlkit.vision.barcode;

public final class ZoomSuggestionOptions {
    public interface ZoomCallback {
        boolean setZoom(float zoomRatio);
    }
}
