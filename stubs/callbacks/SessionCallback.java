// Stand-in for the record plugin's stop step: kind 8 finishes the session with the stop command's result and callback.
package callbacks;

import recorder.RecordingSession;
import recorder.StopCommand;

public final class SessionCallback implements Runnable {
    public final RecordingSession session;
    public final Object command;

    public SessionCallback(RecordingSession session, Object command, int kind) {
        this.session = session;
        this.command = command;
    }

    @Override
    public void run() {
        StopCommand stop = (StopCommand) command;
        session.finish(stop.result, null, stop.callback);
    }
}
