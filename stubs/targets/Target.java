// Stand-in for datatransport's TransportScheduleCallback under another name: told whether an event was scheduled (null) or why not.
package targets;

public interface Target {
    void onSchedule(Exception error);
}
