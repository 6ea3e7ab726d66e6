// Stand-in for the record plugin's pause command: the thread stops reading until the next command.
package recorder;

public final class PauseCommand implements Command {
    public static final PauseCommand INSTANCE = new PauseCommand();
}
