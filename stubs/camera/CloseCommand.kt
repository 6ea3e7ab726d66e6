// Stand-in for camera-pipe's close command: asks the camera controller to close for good.
package camera

class CloseCommand : ControllerCommand
