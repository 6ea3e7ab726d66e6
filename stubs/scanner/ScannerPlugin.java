// Stand-in for mobile_scanner's plugin: the analyze call waiting for its answer.
package scanner;

import io.flutter.plugin.common.MethodChannel;


public class ScannerPlugin {
    public MethodChannel.Result pendingResult;
}
