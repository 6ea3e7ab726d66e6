// Stand-in for the record plugin's recorder: the dispatcher of its jobs.
package recording;

import jobs.Dispatcher;

public class Recorder {
    public final Dispatcher dispatcher = new Dispatcher();
}
