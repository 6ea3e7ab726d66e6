// Stand-in for camera-pipe's update command: asks the camera controller to apply its new graph state.
package camera

class UpdateCommand : ControllerCommand
