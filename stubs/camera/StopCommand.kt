// Stand-in for camera-pipe's stop command: asks the camera controller to stop.
package camera

class StopCommand : ControllerCommand
