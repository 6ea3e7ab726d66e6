// Stand-in for media3 RTSP's RtspSessionTiming: the npt Range of a PLAY reply, in milliseconds.
package rtsp;

import common.MalformedDataException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class TimingRange {
    public static final long UNSET = -9223372036854775807L;
    public static final TimingRange DEFAULT = new TimingRange(0, UNSET);
    // "npt=5.2-10" starts at 5200 ms and stops at 10000 ms; "now" starts at 0; no stop leaves it unset.
    static final Pattern NPT = Pattern.compile("npt[:=]([.\\d]+|now)\\s?-\\s?([.\\d]+)?");

    public final long startTimeMs;

    TimingRange(long startTimeMs, long stopTimeMs) {
        this.startTimeMs = startTimeMs;
    }

    public static TimingRange parse(String value) throws MalformedDataException {
        Matcher matcher = NPT.matcher(value);
        if (!matcher.matches()) throw MalformedDataException.create(value, null);
        try {
            String start = matcher.group(1);
            long startMs = start.equals("now") ? 0 : (long) (Double.parseDouble(start) * 1000);
            String stop = matcher.group(2);
            return new TimingRange(startMs, stop == null ? UNSET : (long) (Double.parseDouble(stop) * 1000));
        } catch (NumberFormatException e) {
            throw MalformedDataException.create(value, e);
        }
    }
}
