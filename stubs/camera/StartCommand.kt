// Stand-in for camera-pipe's start command: asks the camera controller to start.
package camera

class StartCommand : ControllerCommand
