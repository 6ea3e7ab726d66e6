// Stand-in for media3's Util and MediaLibraryInfo: the library's user-agent name and ms-to-us conversion.
package shared;

public final class MediaUtil {
    public static final String BUILD_INFO = "AndroidXMedia3/1.0.0";
    static final long TIME_UNSET = -9223372036854775807L;

    /** 1500 ms gives 1500000 us; an unset time stays unset. */
    public static long toMicros(long timeMs) {
        return timeMs == TIME_UNSET || timeMs == Long.MIN_VALUE ? timeMs : timeMs * 1000;
    }
}
