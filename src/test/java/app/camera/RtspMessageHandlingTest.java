/*
 * Acts as an RTSP server against a `SessionClient`. Requests go out through a `MessageSender`
 * writing to an in-memory stream, and `DispatchRunnable` kind 9 takes a server message as lines
 * and reacts by writing the next request. Tests cover the OPTIONS, DESCRIBE, SETUP, PLAY sequence
 * with its keep-alive timer, authentication retry, redirects, error reporting, dropped stray
 * replies, and the 405 answer to server-sent requests with the CSeq that follows it.
 */
package app.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.os.Looper;

import bridge.Holder;
import collect.ArrayMap;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import rtsp.MessageSender;
import rtsp.RtpInfoParser;
import rtsp.SessionClient;
import com.google.common.collect.ImmutableList;

/** Plays the server's side of an RTSP session against DispatchRunnable kinds 9 and 10. */
@RunWith(RobolectricTestRunner.class)
public class RtspMessageHandlingTest {
    /**
     * Holds every byte the client writes; `receive` clears it so each call returns one reaction.
     */
    final ByteArrayOutputStream wire = new ByteArrayOutputStream();
    /**
     * Each error is recorded as its message, plus the cause's simple class name when there is one.
     */
    final List<String> errors = new ArrayList<>();
    /**
     * Playback start adds two entries: the start position in microseconds, then the track list.
     */
    final List<Object> started = new ArrayList<>();
    SessionClient client;
    Holder listener;

    void open(String uri) {
        // A direct executor: kind 10 writes each message to the stream as soon as it is sent.
        client = new SessionClient(Uri.parse(uri), "ua", new MessageSender(wire, Runnable::run),
                (message, cause) -> errors.add(message + (cause == null ? "" : " " + cause.getClass().getSimpleName())),
                (startUs, tracks) -> { started.add(startUs); started.add(tracks); });
        // Kind 9 needs the client wrapped in this holder.
        listener = new Holder(client);
    }

    /**
     * Headers are flat name/value pairs, so `headers.length / 2` is the pair count. As the output
     * shows, method 4 is OPTIONS, 10 is SETUP and 6 is PLAY.
     */
    void send(int method, Object... headers) {
        client.messageSender.send(client.messageSender.buildRequest(method, client.sessionId,
                ArrayMap.create(headers.length / 2, headers, null), client.uri));
    }

    /** Hands the received lines to kind 9 and returns what it wrote back. */
    String receive(String... lines) {
        wire.reset();
        // The lines are one received message: status or request line, headers, the blank line
        // ending the headers, then body lines.
        new DispatchRunnable(listener, ImmutableList.copyOf(Arrays.asList(lines)), 9).run();
        return wire.toString(StandardCharsets.UTF_8);
    }

    @Test
    public void optionsDescribeSetupPlayStartPlaybackWithKeepAlives() {
        open("rtsp://cam.local/live");
        send(4);
        // CSeq starts at 0 and goes up by one per request.
        assertEquals("OPTIONS rtsp://cam.local/live RTSP/1.0\r\nUser-Agent: ua\r\nCSeq: 0\r\n\r\n", wire.toString(StandardCharsets.UTF_8));
        // A 200 to OPTIONS that lists DESCRIBE leads to a DESCRIBE asking for SDP.
        assertEquals("DESCRIBE rtsp://cam.local/live RTSP/1.0\r\nUser-Agent: ua\r\nCSeq: 1\r\nAccept: application/sdp\r\n\r\n",
                receive("RTSP/1.0 200 OK", "CSeq: 0", "Public: DESCRIBE", "", ""));
        // The SDP control attribute `track1` resolves against the base URI, and SETUP asks for
        // TCP-interleaved transport on channels 0–1.
        assertEquals("SETUP rtsp://cam.local/live/track1 RTSP/1.0\r\nUser-Agent: ua\r\nCSeq: 2\r\nTransport: RTP/AVP/TCP;unicast;interleaved=0-1\r\n\r\n",
                receive("RTSP/1.0 200 OK", "CSeq: 1", "Content-Type: application/sdp", "", "v=0", "s=Live", "m=video 0 RTP/AVP 96", "a=control:track1"));
        // The session id is taken up to the `;`, and `timeout=60` becomes 60000 ms; PLAY then
        // starts from npt 0.
        assertEquals("PLAY rtsp://cam.local/live RTSP/1.0\r\nUser-Agent: ua\r\nCSeq: 3\r\nSession: abc\r\nRange: npt=0.000-\r\n\r\n",
                receive("RTSP/1.0 200 OK", "CSeq: 2", "Session: abc;timeout=60", "Transport: RTP/AVP/TCP;unicast;interleaved=0-1", "", ""));
        assertEquals(1, client.state);
        assertEquals(60000, client.timeoutMs);
        // The PLAY reply writes nothing back but starts playback: npt 5.2 s becomes 5,200,000 µs,
        // and RTP-Info gives the track's sequence number and timestamp.
        assertEquals("", receive("RTSP/1.0 200 OK", "CSeq: 3", "Session: abc", "Range: npt=5.2-",
                "RTP-Info: url=rtsp://cam.local/live/track1;seq=9;rtptime=123", "", ""));
        assertEquals(2, client.state);
        assertEquals(5200000L, started.get(0));
        RtpInfoParser track = (RtpInfoParser) ((List) started.get(1)).get(0);
        assertEquals("rtsp://cam.local/live/track1 9 123", track.uri + " " + track.sequenceNumber + " " + track.rtpTimestamp);
        // Keep-alives at half the 60 s timeout.
        wire.reset();
        // Keep-alives fire at half the timeout, 30000 ms: nothing at 29999 ms, then an OPTIONS
        // with CSeq 4 carrying the session after 1 ms more.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(29999));
        assertEquals("", wire.toString(StandardCharsets.UTF_8));
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals("OPTIONS rtsp://cam.local/live RTSP/1.0\r\nUser-Agent: ua\r\nCSeq: 4\r\nSession: abc\r\n\r\n", wire.toString(StandardCharsets.UTF_8));
        assertEquals(List.of(), errors);
    }

    @Test
    public void authRetriesOnceRedirectsFollowAndFailuresAreReported() {
        // The credentials sit in the URI's user info; request lines omit them.
        open("rtsp://user:pw@cam.local/live");
        send(4);
        // 401: the request once more with credentials; a 200 to it goes on to DESCRIBE, still signed.
        assertEquals("OPTIONS rtsp://cam.local/live RTSP/1.0\r\nUser-Agent: ua\r\nCSeq: 1\r\nAuthorization: Basic dXNlcjpwdw==\r\n\r\n",
                receive("RTSP/1.0 401 Unauthorized", "CSeq: 0", "WWW-Authenticate: Basic realm=\"cams\"", "", ""));
        assertTrue(receive("RTSP/1.0 200 OK", "CSeq: 1", "Public: OPTIONS, DESCRIBE", "", "")
                .startsWith("DESCRIBE rtsp://cam.local/live RTSP/1.0\r\nUser-Agent: ua\r\nCSeq: 2\r\nAuthorization: Basic"));
        // A redirect sends DESCRIBE to the new location.
        assertTrue(receive("RTSP/1.0 301 Moved", "CSeq: 2", "Location: rtsp://cam2.local/live", "", "")
                .startsWith("DESCRIBE rtsp://cam2.local/live RTSP/1.0\r\nUser-Agent: ua\r\nCSeq: 3\r\n"));
        // After the redirect the client is still in state 0, with no setup done yet.
        assertEquals(0, client.state);
        // A second 401 is an error; so are a redirect without Location, a 461 to a UDP SETUP
        // (transport) and to a TCP one (plain), and any other code.
        assertEquals("", receive("RTSP/1.0 401 Unauthorized", "CSeq: 3", "WWW-Authenticate: Basic realm=\"cams\"", "", ""));
        send(2);
        // A 302 with no Location header gives the redirection error.
        assertEquals("", receive("RTSP/1.0 302 Found", "CSeq: 4", "", ""));
        send(10, "Transport", "RTP/AVP;unicast;client_port=5000-5001");
        send(10, "Transport", "RTP/AVP/TCP;unicast;interleaved=0-1");
        // A 461 to the UDP SETUP is reported with a `TransportException` cause, and a 461 to the
        // TCP one with a plain `RtspPlaybackException`.
        receive("RTSP/1.0 461 Unsupported Transport", "CSeq: 5", "", "");
        receive("RTSP/1.0 461 Unsupported Transport", "CSeq: 6", "", "");
        send(6);
        receive("RTSP/1.0 454 Session Not Found", "CSeq: 7", "", "");
        // A reply nobody waits for (unknown or already answered CSeq) is dropped.
        assertEquals("", receive("RTSP/1.0 200 OK", "CSeq: 99", "", ""));
        assertEquals("", receive("RTSP/1.0 200 OK", "CSeq: 7", "", ""));
        assertEquals(List.of("DESCRIBE 401 RtspPlaybackException", "Redirection without new location.", "SETUP 461 TransportException",
                "SETUP 461 RtspPlaybackException", "PLAY 454 RtspPlaybackException"), errors);
    }

    @Test
    public void aRequestFromTheServerGets405AndRaisesTheNextCSeq() {
        open("rtsp://cam.local/live");
        // A session id is set so the 405 reply must echo it.
        client.sessionId = "abc";
        assertEquals("RTSP/1.0 405 Method Not Allowed\r\nUser-Agent: ua\r\nCSeq: 7\r\nSession: abc\r\n\r\n",
                receive("OPTIONS rtsp://cam.local/live RTSP/1.0", "CSeq: 7", "", ""));
        // The sender's next number becomes the received CSeq plus one (7 + 1 = 8), so the
        // following request uses CSeq 8.
        assertEquals(8, client.messageSender.number);
        send(4);
        assertTrue(wire.toString(StandardCharsets.UTF_8).contains("CSeq: 8\r\n"));
        assertEquals(List.of(), errors);
    }
}
