/*
 * Names the four phases a call moves through, from ringing and authorizing to connecting and
 * connected.
 */
package app.call;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CallPhase {
    RINGING,
    AUTHORIZING,
    CONNECTING,
    CONNECTED;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

}
