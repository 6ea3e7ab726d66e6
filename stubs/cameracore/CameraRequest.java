// Stand-in for CameraX's capture request: the work a RequestSource's processor handles.
package cameracore;

public class CameraRequest {
}
