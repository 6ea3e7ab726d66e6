// Stand-in for camera-pipe's CameraError toString: names a code for an error line.
package cameraerrors;

public final class CameraErrorCodes {
    public static String name(int code) {
        return "CameraError(" + code + ")";
    }
}
