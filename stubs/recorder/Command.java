// Stand-in for the record plugin's recording-thread command: what the thread is told to do next.
package recorder;

public interface Command {
}
