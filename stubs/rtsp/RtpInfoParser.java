// Stand-in for media3 RTSP's RtspTrackTiming parser: one entry a track of the RTP-Info header.
package rtsp;

import android.net.Uri;
import common.MalformedDataException;
import com.google.common.collect.ImmutableList;

public final class RtpInfoParser {
    public final Uri uri;
    public final int sequenceNumber;
    public final long rtpTimestamp;

    RtpInfoParser(Uri uri, int sequenceNumber, long rtpTimestamp) {
        this.uri = uri;
        this.sequenceNumber = sequenceNumber;
        this.rtpTimestamp = rtpTimestamp;
    }

    /** "url=rtsp://h/s/t1;seq=9;rtptime=123, url=t2;seq=4": each track needs a url and a seq or rtptime. */
    public static ImmutableList parse(Uri sessionUri, String value) throws MalformedDataException {
        ImmutableList.Builder tracks = ImmutableList.builderWithExpectedSize(2);
        for (String track : value.split(",")) {
            Uri uri = null;
            int seq = -1;
            long rtpTime = TimingRange.UNSET;
            for (String attribute : track.trim().split(";")) {
                int eq = attribute.indexOf('=');
                if (eq < 0) throw MalformedDataException.create(attribute, null);
                String name = attribute.substring(0, eq).trim();
                String text = attribute.substring(eq + 1).trim();
                try {
                    if (name.equals("url")) uri = resolve(sessionUri, text);
                    else if (name.equals("seq")) seq = Integer.parseInt(text);
                    else if (name.equals("rtptime")) rtpTime = Long.parseLong(text);
                    else throw MalformedDataException.create(name, null);
                } catch (NumberFormatException e) {
                    throw MalformedDataException.create(attribute, e);
                }
            }
            if (uri == null || uri.getScheme() == null || (seq == -1 && rtpTime == TimingRange.UNSET)) {
                throw MalformedDataException.create(track, null);
            }
            tracks.add(new RtpInfoParser(uri, seq, rtpTime));
        }
        return tracks.build();
    }

    /** A relative url sits under the session URI. */
    static Uri resolve(Uri sessionUri, String url) {
        Uri uri = Uri.parse(url);
        if (uri.getScheme() != null) return uri;
        // Any relative url is appended to the session path here; media3 first treats a url naming
        // the session's host as absolute, then resolves the rest as a URI reference.
        return sessionUri.buildUpon().appendEncodedPath(url).build();
    }
}
