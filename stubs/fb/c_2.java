// Stand-in for mobile_scanner's DetectionSpeed: NORMAL scans at most one frame a delay window, UNRESTRICTED every frame.
package fb;

public enum c_2 {
    NORMAL,
    UNRESTRICTED
}
