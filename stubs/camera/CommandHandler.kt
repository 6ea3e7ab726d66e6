// Stand-in for camera-pipe's camera controller: the handler each controller command goes to.
package camera

interface CommandHandler {
    fun handleUpdate(command: UpdateCommand)

    fun handleStart(command: StartCommand)

    fun handleStop(command: StopCommand)

    fun handleClose(command: CloseCommand)
}
