// Stand-in for the record plugin's resume command: the thread reads again.
package recorder;

public final class ResumeCommand implements Command {
    public static final ResumeCommand INSTANCE = new ResumeCommand();
}
