/*
 * Checks pieces of the playback side in isolation. MediaChannelHandler, built with extractors,
 * builds and caches one media-source factory supplier per content type 0 to 4, each wired to the
 * data source factory set on it. Built with a session host, it posts player events to the main
 * looper and forwards them to the session stored under its key. DiscardingTrackOutput passes
 * sample data and metadata to an upstream queue until told to discard; the next sample's metadata
 * then resets the queue, and from there on sample data is consumed and dropped while formats still
 * pass through.
 */
package media.playback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertSame;

import android.os.Handler;
import android.os.Looper;

import androidx.media3.exoplayer.dash.DashMediaSource;
import androidx.media3.exoplayer.hls.HlsMediaSource;
import androidx.media3.exoplayer.rtsp.RtspMediaSource;
import androidx.media3.exoplayer.smoothstreaming.SsMediaSource;
import androidx.media3.exoplayer.source.SampleQueue;
import androidx.media3.extractor.text.SubtitleParser;

import media.ControllerKey;
import media.ListenerEnabledFlow;
import media.PlayerEvent;
import media.SessionHost;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.datasource.DataSource;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.extractor.ExtractorsFactory;
import com.google.common.base.Supplier;
import androidx.media3.common.Format;

@RunWith(RobolectricTestRunner.class)
public class MediaPlaybackFragmentsTest {
    @Test
    public void oneCachedSourceFactoryPerContentType() {
        ExtractorsFactory extractors = new ExtractorsFactory() {};
        DataSource.Factory dataSource = new DataSource.Factory() {};
        MediaChannelHandler loader = new MediaChannelHandler(extractors, new SubtitleParser.Factory() {});
        // The data source factory is set on the loader after it is built (the constructor leaves it unset).
        loader.channel = dataSource;
        // A second request for type 0 returns the very same supplier, so each supplier is built
        // once.
        Supplier dash = loader.getSourceFactory(0);
        assertSame(dash, loader.getSourceFactory(0));
        // Each factory a supplier builds uses the data source factory set on the loader.
        assertSame(dataSource, ((DashMediaSource.Factory) dash.get()).dataSourceFactory);
        assertSame(dataSource, ((SsMediaSource.Factory) loader.getSourceFactory(1).get()).dataSourceFactory);
        assertSame(dataSource, ((HlsMediaSource.Factory) loader.getSourceFactory(2).get()).dataSourceFactory);
        // For RTSP only the factory's class is checked.
        assertEquals(RtspMediaSource.Factory.class, loader.getSourceFactory(3).get().getClass());
        ProgressiveMediaSource.Factory progressive = (ProgressiveMediaSource.Factory) loader.getSourceFactory(4).get();
        assertSame(dataSource, progressive.dataSourceFactory);
        // The progressive factory also takes the extractors given to the constructor.
        assertSame(extractors, progressive.extractorsFactory);
        // An unknown type is reported, gives null and caches nothing.
        assertNull(loader.getSourceFactory(7));
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.equals("Unrecognized contentType: 7")));
        // The factory map holds no entry for type 7 after the failed lookup.
        assertNull(((java.util.HashMap) loader.factory).get(7));
    }

    @Test
    public void playerEventsArePostedThenForwardedToTheSessionOfTheKey() {
        // The host posts events through a handler on the main looper.
        SessionHost host = new SessionHost(new Handler(Looper.getMainLooper()));
        ControllerKey key = new ControllerKey();
        List<PlayerEvent> received = new ArrayList<>();
        host.sessions.put(key, received::add);
        MediaChannelHandler relay = new MediaChannelHandler(host, new ListenerEnabledFlow(), key);
        PlayerEvent event = new PlayerEvent();
        relay.onPlayerEvent(event);
        // The event is posted, not delivered inline, so nothing has arrived before the looper
        // runs.
        assertEquals(List.of(), received);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(event), received);
        // Without a session under the key the event is dropped.
        host.sessions.clear();
        relay.onPlayerEvent(new PlayerEvent());
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, received.size());
    }

    @Test
    public void discardingOutputPassesThroughThenDiscardsAfterTheNextSampleMetadata() {
        SampleQueue upstream = new SampleQueue();
        DiscardingTrackOutput output = new DiscardingTrackOutput(upstream);
        output.sampleData(new ParsableByteArray(new byte[]{1, 2, 3}), 3, 0);
        // Metadata for a 3-byte sample at 1000 µs with flags 1 closes the first sample upstream.
        output.sampleMetadata(1000, 1, 3, 0, null);
        assertEquals(1, upstream.samples.size());
        output.state.set(DiscardState.DISCARD_AFTER_NEXT_SAMPLE_METADATA);
        // Still passed on until the next sample's metadata, which resets the upstream queue.
        output.sampleData(new ParsableByteArray(new byte[]{4, 5}), 2, 0);
        // 5 bytes upstream: the 3 from the first sample plus the 2 just passed on.
        assertEquals(5, upstream.data.size());
        output.sampleMetadata(2000, 0, 2, 0, null);
        // The pending state turns into DISCARDING once that metadata is handled.
        assertEquals(DiscardState.DISCARDING, output.state.get());
        assertEquals(0, upstream.samples.size());
        // From then on sample data is read and dropped; formats still go upstream.
        ParsableByteArray later = new ParsableByteArray(new byte[]{6, 7});
        output.sampleData(later, 2, 0);
        output.sampleMetadata(3000, 0, 2, 0, null);
        Format format = new Format();
        output.format(format);
        // The dropped bytes are still read from the source, so its position advances by 2.
        assertEquals(2, later.position);
        assertEquals(0, upstream.data.size());
        assertEquals(0, upstream.samples.size());
        // The format still reaches upstream while samples are being discarded.
        assertSame(format, upstream.upstreamFormat);
    }
}
