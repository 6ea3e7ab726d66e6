/*
 * Tests CallSessionManager when it is built as a media source list. Its holders sit in calls, and
 * each holder's firstWindowIndexInChild is the sum of the window counts of the holders before it.
 * callsById, callStateStore (holder to source and listener), activeConnection (enabled holders)
 * and callsByIdentity (period to holder) are tracked alongside. The list has no refresh listener,
 * and its load listener records window, period uid and retry count as one string.
 */
package app.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;

import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.MediaSourceList.MediaSourceAndListener;
import androidx.media3.exoplayer.MediaSourceList.MediaSourceHolder;
import androidx.media3.exoplayer.MediaSourceList.MediaSourceListInfoRefreshListener;
import androidx.media3.exoplayer.analytics.PlayerId;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MaskingMediaPeriod;
import androidx.media3.exoplayer.source.MaskingMediaSource;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.ShuffleOrder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** CallSessionManager's playlist constructor: holders' first window indices as running sums. */
@RunWith(RobolectricTestRunner.class)
public class PlaylistOffsetsTest {
    final List<Object> loads = new ArrayList<>();
    /**
     * Each load event becomes "window uid retry", so a single string check verifies all three
     * parts.
     */
    final CallSessionManager list = new CallSessionManager((MediaSourceListInfoRefreshListener) null,
            (window, id, info, data, retry) -> loads.add(window + " " + id.periodUid + " " + retry), null, new PlayerId());

    static MediaSourceHolder holder(int windows) {
        // The holder's masking source wraps a timeline that reports only its window count, which
        // is all the offset arithmetic reads.
        return new MediaSourceHolder(new MaskingMediaSource(new Timeline() {
            @Override
            public int getWindowCount() {
                return windows;
            }
        }));
    }

    static ArrayList<Object> of(Object... holders) {
        return new ArrayList<>(Arrays.asList(holders));
    }

    List<Integer> offsets() {
        List<Integer> d = new ArrayList<>();
        for (Object h : (ArrayList) list.calls) d.add(((MediaSourceHolder) h).firstWindowIndexInChild);
        return d;
    }

    @Test
    public void insertsAndRemovalsKeepOffsetsAsRunningSums() {
        MediaSourceHolder a = holder(2), b = holder(5), c = holder(1), d = holder(3);
        ShuffleOrder order = new ShuffleOrder.DefaultShuffleOrder();
        // a, b, c hold 2, 5, 1 windows, giving 8 in total and offsets 0, 2 and 2+5=7.
        assertEquals(8, list.addMediaSources(0, of(a, b, c), order).getWindowCount());
        assertEquals(List.of(0, 2, 7), offsets());
        // d (3 windows) inserted at 1 gives a, d, b, c with offsets 0, 2, 5, 10 and 11 windows in
        // total.
        assertEquals(11, list.addMediaSources(1, of(d), new ShuffleOrder.DefaultShuffleOrder()).getWindowCount());
        assertEquals(List.of(0, 2, 5, 10), offsets());
        // Removing indices 1 to 3 drops d and b, so c moves back to offset 2 and both removed
        // holders are marked removed.
        list.removeMediaSourcesInternal(1, 3);
        assertEquals(List.of(a, c), list.calls);
        assertEquals(List.of(0, 2), offsets());
        assertTrue(b.isRemoved && d.isRemoved);
        assertEquals(2, ((HashMap) list.callsById).size());
        // An empty insert keeps the shuffle order and only gives a snapshot.
        Object before = list.callIdGenerator;
        // An empty insert still answers a snapshot of the 2+1=3 remaining windows and keeps the
        // existing shuffle order object.
        assertEquals(3, list.addMediaSources(0, of(), new ShuffleOrder.DefaultShuffleOrder()).getWindowCount());
        assertSame(before, list.callIdGenerator);
    }

    @Test
    public void aPreparedListRegistersHoldersAndReleasesRemovedOnes() {
        // Setting closed makes the list behave as prepared, so an added holder is prepared and
        // enabled at once.
        list.closed = true;
        MediaSourceHolder a = holder(1), b = holder(1);
        list.addMediaSources(0, of(a), new ShuffleOrder.DefaultShuffleOrder());
        MediaSourceAndListener entryA = (MediaSourceAndListener) ((HashMap) list.callStateStore).get(a);
        assertEquals(List.of(entryA.caller), a.mediaSource.mediaSourceCallers);
        assertTrue(a.mediaSource.enabledMediaSourceCallers.contains(entryA.caller));
        assertTrue(((HashSet) list.activeConnection).contains(a));
        // One source listener and one DRM listener are registered for each holder.
        assertEquals(1, a.mediaSource.eventDispatcher.listenerAndHandlers.size());
        // DRM events post on a handler of their own, as source events do.
        assertSame(Looper.myLooper(), ((DrmSessionEventListener.EventDispatcher.ListenerAndHandler) a.mediaSource.drmEventDispatcher.listenerAndHandlers.get(0)).handler.getLooper());
        // The registered listener passes load events on to the list's event collector (PickerTask kind 1).
        new PickerTask(entryA.eventListener, Pair.create(0, new MediaSource.MediaPeriodId("p0")), new LoadEventInfo(), new MediaLoadData(), 2).run();
        assertEquals(List.of("0 p0 2"), loads);
        // With a period out, a new holder's source is prepared but disabled.
        MaskingMediaPeriod period = new MaskingMediaPeriod(new MediaSource.MediaPeriodId("p0"));
        // With a period of a still active, the next added holder's source is prepared but left
        // disabled and not marked active.
        a.activeMediaPeriodIds.add(period.id);
        ((IdentityHashMap) list.callsByIdentity).put(period, a);
        list.addMediaSources(1, of(b), new ShuffleOrder.DefaultShuffleOrder());
        assertEquals(1, b.mediaSource.mediaSourceCallers.size());
        assertTrue(b.mediaSource.enabledMediaSourceCallers.isEmpty());
        assertFalse(((HashSet) list.activeConnection).contains(b));
        // A removed holder is torn down once its last period is released.
        list.removeMediaSourcesInternal(0, 1);
        assertEquals(1, a.mediaSource.mediaSourceCallers.size());
        // Releasing its last period tears a down: callers, listeners and its callStateStore entry
        // are all gone.
        list.releasePeriod(period);
        assertTrue(period.released);
        assertEquals(List.of(), a.mediaSource.mediaSourceCallers);
        assertEquals(0, a.mediaSource.eventDispatcher.listenerAndHandlers.size() + a.mediaSource.drmEventDispatcher.listenerAndHandlers.size());
        assertFalse(((HashMap) list.callStateStore).containsKey(a));
    }
}
