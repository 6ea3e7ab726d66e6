// Stand-in for camera-pipe's controller command: the four commands a camera controller handles.
package camera

sealed interface ControllerCommand
