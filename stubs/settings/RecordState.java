// Stand-in for the record plugin's record state.
package settings;

public enum RecordState {
    PAUSE, RECORD, STOP
}
