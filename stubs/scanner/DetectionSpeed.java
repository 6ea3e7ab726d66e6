// Stand-in for mobile_scanner's DetectionSpeed: NORMAL scans at most one frame a delay window, UNRESTRICTED every frame.
package scanner;

public enum DetectionSpeed {
    NORMAL,
    UNRESTRICTED
}
