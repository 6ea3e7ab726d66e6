// Stand-in for mobile_scanner's scan-success handler: turns decoded barcodes into maps and hands a non-empty list on.
package scanner;

import com.google.mlkit.vision.common.InputImage;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.jvm.internal.Ref;

public final class ScanSuccessHandler implements BarcodeListener {
    public final MobileScanner scanner;

    /**
     * Only the scanner is kept here; mobile_scanner also sends the frame's size with the barcodes.
     */
    public ScanSuccessHandler(MobileScanner scanner, core.ImageProxy image, InputImage inputImage, AtomicBoolean closed, Ref.ObjectRef bitmap) {
        this.scanner = scanner;
    }

    @Override
    public void onBarcodes(Object result) {
        List<Map<String, Object>> barcodes = new ArrayList<>();
        for (Object item : (List<?>) result) {
            Result barcode = (Result) item;
            Map<String, Object> map = new LinkedHashMap<>();
            map.put("rawValue", barcode.getText());
            // Format is the ZXing enum name here; mobile_scanner sends ML Kit's integer format
            // code.
            map.put("format", barcode.getBarcodeFormat().name());
            List<Map<String, Object>> corners = new ArrayList<>();
            if (barcode.getResultPoints() != null) {
                for (ResultPoint point : barcode.getResultPoints()) {
                    Map<String, Object> corner = new LinkedHashMap<>();
                    corner.put("x", (double) point.getX());
                    corner.put("y", (double) point.getY());
                    corners.add(corner);
                }
            }
            map.put("corners", corners);
            barcodes.add(map);
        }
        // A frame without codes is no event; the complete listener still closes the frame.
        if (!barcodes.isEmpty()) {
            scanner.mobileScannerCallback.onResult(barcodes);
        }
    }
}
