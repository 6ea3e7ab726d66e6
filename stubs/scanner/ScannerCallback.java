// Stand-in for mobile_scanner's scanner callback: gets a barcode list or an error message.
package scanner;

public interface ScannerCallback {
    void onResult(Object value);
}
