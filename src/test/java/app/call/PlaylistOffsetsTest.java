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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** CallSessionManager's playlist constructor: holders' first window indices as running sums. */
@RunWith(RobolectricTestRunner.class)
public class PlaylistOffsetsTest {
    final List<Object> loads = new ArrayList<>();
    final CallSessionManager list = new CallSessionManager((r2.g0_2) null,
            (window, id, info, data, retry) -> loads.add(window + " " + id.a + " " + retry), null, new s2.k_2());

    static r2.v0_2 holder(int windows) {
        return new r2.v0_2(new h3.MaskingMediaSource(new k2.t0() {
            @Override
            public int o() {
                return windows;
            }
        }));
    }

    static ArrayList<Object> of(Object... holders) {
        return new ArrayList<>(Arrays.asList(holders));
    }

    List<Integer> offsets() {
        List<Integer> d = new ArrayList<>();
        for (Object h : (ArrayList) list.calls) d.add(((r2.v0_2) h).d);
        return d;
    }

    @Test
    public void insertsAndRemovalsKeepOffsetsAsRunningSums() {
        r2.v0_2 a = holder(2), b = holder(5), c = holder(1), d = holder(3);
        media.playback.h1_2 order = new media.playback.h1_2();
        assertEquals(8, list.insertCalls(0, of(a, b, c), order).o());
        assertEquals(List.of(0, 2, 7), offsets());
        assertEquals(11, list.insertCalls(1, of(d), new media.playback.h1_2()).o());
        assertEquals(List.of(0, 2, 5, 10), offsets());
        list.removeRange(1, 3);
        assertEquals(List.of(a, c), list.calls);
        assertEquals(List.of(0, 2), offsets());
        assertTrue(b.e && d.e);
        assertEquals(2, ((HashMap) list.callsById).size());
        // An empty insert keeps the shuffle order and only gives a snapshot.
        Object before = list.callIdGenerator;
        assertEquals(3, list.insertCalls(0, of(), new media.playback.h1_2()).o());
        assertSame(before, list.callIdGenerator);
    }

    @Test
    public void aPreparedListRegistersHoldersAndReleasesRemovedOnes() {
        list.closed = true;
        r2.v0_2 a = holder(1), b = holder(1);
        list.insertCalls(0, of(a), new media.playback.h1_2());
        r2.u0_2 entryA = (r2.u0_2) ((HashMap) list.callStateStore).get(a);
        assertEquals(List.of(entryA.b), a.a.callers);
        assertTrue(a.a.enabledCallers.contains(entryA.b));
        assertTrue(((HashSet) list.activeConnection).contains(a));
        assertEquals(1, a.a.Z.c.size());
        // DRM events post on a handler of their own, as source events do.
        assertSame(Looper.myLooper(), ((w2.d_2) a.a.e0.c.get(0)).a.getLooper());
        // The registered listener passes load events on to the list's event collector (PickerTask kind 1).
        new PickerTask(entryA.c, Pair.create(0, new h3.d0_2("p0")), new h3.v_2(), new e3.g_2(), 2).run();
        assertEquals(List.of("0 p0 2"), loads);
        // With a period out, a new holder's source is prepared but disabled.
        h3.w_2 period = new h3.w_2(new h3.d0_2("p0"));
        a.c.add(period.X);
        ((IdentityHashMap) list.callsByIdentity).put(period, a);
        list.insertCalls(1, of(b), new media.playback.h1_2());
        assertEquals(1, b.a.callers.size());
        assertTrue(b.a.enabledCallers.isEmpty());
        assertFalse(((HashSet) list.activeConnection).contains(b));
        // A removed holder is torn down once its last period is released.
        list.removeRange(0, 1);
        assertEquals(1, a.a.callers.size());
        list.onCallRemoved(period);
        assertTrue(period.released);
        assertEquals(List.of(), a.a.callers);
        assertEquals(0, a.a.Z.c.size() + a.a.e0.c.size());
        assertFalse(((HashMap) list.callStateStore).containsKey(a));
    }
}
