// Stand-in for mobile_scanner's plugin handler: holds the scanner it drives.
package scanner;

public final class MobileScannerHandler {
    public MobileScanner mobileScanner;
}
