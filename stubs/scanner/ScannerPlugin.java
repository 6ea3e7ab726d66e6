// Stand-in for mobile_scanner's plugin: the analyze call waiting for its answer.
package scanner;

import methods.MethodResult;

public class ScannerPlugin {
    public MethodResult pendingResult;
}
