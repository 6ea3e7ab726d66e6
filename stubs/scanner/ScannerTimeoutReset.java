// Stand-in for mobile_scanner's delayed task: kind 11 (the only one used) reopens the scanner's frame gate once the timeout has passed.
package scanner;

public final class ScannerTimeoutReset implements Runnable {
    public final Object target;

    public ScannerTimeoutReset(Object target, int kind) {
        this.target = target;
    }

    @Override
    public void run() {
        ((MobileScanner) target).scannerTimeout = false;
    }
}
