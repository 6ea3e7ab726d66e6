// Stand-in for mobile_scanner's scan-success callback: gets the scanner's result.
package scanner;

public interface BarcodeListener {
    void onBarcodes(Object result);
}
