/*
 * Tests several kinds of CameraSessionContinuation, each an integer-selected coroutine body
 * started through invoke with a receiver and a continuation. Bodies that may suspend run inside
 * runBlocking through run; bodies that must finish at once use DIRECT, which fails if resumed. The
 * kinds cover forwarding flow values (1 to 4 and 15), completing a deferred from a task (6),
 * chained migrations (7), actor message handling (8), store updates with an acknowledgement (9), a
 * counted drain from a channel (10) and preference edits.
 */
package app.camera.coroutines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import app.state.StateSnapshot;
import camera.StateTracker;
import counters.Counter;
import coroutines.ResultSink;
import coroutines.TaskResult;
import flows.ChannelSource;
import flows.OperatorFlow;
import preferences.PreferenceStore;
import sources.ValueTarget;
import storage.Captures;
import storage.Message;
import storage.MigrationScope;
import storage.Store;
import storage.UpdateRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableDeferredKt;
import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.FlowKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CameraSessionContinuationTest {
    @SuppressWarnings("unchecked")
    static Object run(Function2<CoroutineScope, Continuation<Object>, Object> body) throws InterruptedException {
        // Blocks the test thread until the body finishes and returns its result.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> body.invoke(scope, (Continuation<Object>) c));
    }

    /** For bodies that finish without suspending. */
    static final Continuation<Object> DIRECT = new Continuation<Object>() {
        @Override
        public CoroutineContext getContext() {
            return EmptyCoroutineContext.INSTANCE;
        }

        @Override
        public void resumeWith(Object result) {
            throw new AssertionError("suspended");
        }
    };

    static FlowCollector<Object> into(List<Object> out) {
        // Appends each value and returns Unit, so collection never suspends.
        return (value, c) -> {
            out.add(value);
            return Unit.INSTANCE;
        };
    }

    @Test
    @SuppressWarnings("unchecked")
    public void flowCasesForwardEveryValue() throws Exception {
        Flow<Object> numbers = FlowKt.flowOf(1, 2, 3);
        ValueTarget target = new ValueTarget();
        // Kind 1 leaves the last value, 3, in the target; kind 15 does the same for the tracker's
        // state.
        run((scope, c) -> new CameraSessionContinuation(1, numbers, target).invoke(null, c));
        assertEquals(3, target.value);
        StateTracker tracker = new StateTracker();
        run((scope, c) -> new CameraSessionContinuation(15, numbers, tracker).invoke(null, c));
        assertEquals(3, tracker.state);

        // Kind 2 sends the ChannelSource's values into the producer scope, and toList gathers them
        // in order.
        Flow<Object> produced = FlowKt.channelFlow((producer, c) ->
                new CameraSessionContinuation(2, new ChannelSource(numbers), null).invoke(producer, (Continuation<Object>) (Object) c));
        assertEquals(List.of(1, 2, 3), run((scope, c) -> FlowKt.toList(produced, new ArrayList<>(), c)));

        List<Object> collected = new ArrayList<>();
        // Kind 3 collects the OperatorFlow into the collector, then kind 4 emits its own argument,
        // giving 1, 2, 3, "four".
        run((scope, c) -> new CameraSessionContinuation(3, new OperatorFlow(numbers), null).invoke(into(collected), c));
        run((scope, c) -> new CameraSessionContinuation(4, into(collected), null).invoke("four", c));
        assertEquals(List.of(1, 2, 3, "four"), collected);
    }

    @Test
    public void sinkMigrationsActorMessageAndStoreUpdate() throws Exception {
        ResultSink sink = new ResultSink();
        // A TaskResult with a value and no error completes the sink's deferred normally; the one
        // with an error, below, completes it exceptionally with that error.
        Function1<Continuation<Object>, Object> task = c -> new TaskResult("value", null);
        run((scope, c) -> new CameraSessionContinuation(6, task, sink).invoke(null, c));
        assertEquals("value", sink.deferred.getCompleted());
        ResultSink failedSink = new ResultSink();
        Function1<Continuation<Object>, Object> failing = c -> new TaskResult(null, new IllegalStateException("task failed"));
        run((scope, c) -> new CameraSessionContinuation(6, failing, failedSink).invoke(null, c));
        assertEquals("task failed", failedSink.deferred.getCompletionExceptionOrNull().getMessage());

        // Migrations run in list order, each on the previous one's result.
        Function2<Object, Continuation<Object>, Object> addA = (data, c) -> data + "a";
        Function2<Object, Continuation<Object>, Object> addB = (data, c) -> data + "b";
        MigrationScope migration = new MigrationScope("v");
        // Each migration gets the previous result: "v" becomes "va", then "vab".
        run((scope, c) -> new CameraSessionContinuation(7, List.of(addA, addB), null).invoke(migration, c));
        assertEquals("vab", migration.data);

        Function2<Object, Continuation<Object>, Object> handler = (payload, c) -> "handled " + payload;
        // Kind 8 hands the message's payload to the handler and returns the handler's result.
        assertEquals("handled ping",
                run((scope, c) -> new CameraSessionContinuation(8, handler, new Message("ping")).invoke(null, c)));

        Store store = new Store(1);
        CompletableDeferred<Object> ack = CompletableDeferredKt.CompletableDeferred((Job) null);
        Function2<Object, Continuation<Object>, Object> increment = (data, c) -> (Integer) data + 1;
        // Kind 9 applies increment to the store's data, 1 becoming 2, and completes the
        // acknowledgement with the new value.
        run((scope, c) -> new CameraSessionContinuation(9, store, null).invoke(new UpdateRequest(increment, ack), c));
        assertEquals(2, store.data);
        assertEquals(2, ack.getCompleted());
    }

    @Test
    public void actorDrainsAsManyElementsAsCounted() throws Exception {
        List<Object> consumed = new ArrayList<>();
        CameraSessionContinuation consumer = new CameraSessionContinuation(4, into(consumed), null);
        AtomicInteger count = new AtomicInteger(3);
        // The counter allows three receives out of four elements: "a", "b" and "c" go to the
        // consumer through kind 4, "d" is left, and the count drops to 0.
        run((scope, c) -> new CameraSessionContinuation(10, null,
                new Captures(scope, consumer, FlowKt.produceIn(FlowKt.flowOf("a", "b", "c", "d"), scope), new Counter(count)))
                .invoke(null, c));
        assertEquals(List.of("a", "b", "c"), consumed);
        assertEquals(0, count.get());

        // A zero count fails the entry check; a cancelled scope stops before receiving anything.
        Captures none = new Captures(CoroutineScopeKt.CoroutineScope(EmptyCoroutineContext.INSTANCE), consumer, null, new Counter(new AtomicInteger(0)));
        try {
            new CameraSessionContinuation(10, null, none).invoke(null, DIRECT);
            fail();
        } catch (IllegalStateException expected) {
            // CancellationException extends IllegalStateException, so this rules out the cancelled
            // path.
            assertFalse(expected instanceof CancellationException);
        }
        Job cancelled = JobKt.Job((Job) null);
        cancelled.cancel(null);
        // The channel is null in both failing cases, so either one must stop before it touches the
        // channel.
        Captures stopped = new Captures(CoroutineScopeKt.CoroutineScope(cancelled), consumer, null, new Counter(new AtomicInteger(1)));
        try {
            new CameraSessionContinuation(10, null, stopped).invoke(null, DIRECT);
            fail();
        } catch (CancellationException expected) {
            // The count stays at 1 because nothing was received.
            assertEquals(1, ((Counter) stopped.fourth).count.get());
        }
        // Neither failing case consumed anything, so the three earlier elements remain.
        assertEquals(3, consumed.size());
    }

    @Test
    public void preferenceEditUpdatesTheStoreAndRefusesNestedEdits() {
        PreferenceStore preferences = new PreferenceStore(new Store(null));
        List<Throwable> nested = new ArrayList<>();
        // The edit sets the theme, then tries a nested edit, whose IllegalStateException is
        // collected for the check below.
        Function1<Object, Object> edit = values -> {
            ((Map<String, Object>) values).put("theme", "dark");
            try {
                new CameraSessionContinuation(16, preferences, (Function1<Object, Object>) v -> v).invoke(null, DIRECT);
            } catch (IllegalStateException e) {
                nested.add(e);
            }
            return Unit.INSTANCE;
        };
        // Kind 16 returns the new StateSnapshot, which also becomes the store's current data.
        StateSnapshot snapshot = (StateSnapshot) new CameraSessionContinuation(16, preferences, edit).invoke(null, DIRECT);
        assertEquals(Map.of("theme", "dark"), snapshot.values);
        assertSame(snapshot, preferences.updater.data);
        assertTrue(nested.get(0).getMessage().startsWith("Don't call JavaDataStorage.edit() from within an existing edit() callback."));

        // An edit that throws clears the flag, so the next edit runs.
        Function1<Object, Object> broken = values -> {
            throw new IllegalArgumentException("broken edit");
        };
        try {
            // The edit's own exception propagates unchanged, and the in-progress flag is reset.
            new CameraSessionContinuation(-1, preferences, broken).invoke(null, DIRECT);
            fail();
        } catch (IllegalArgumentException expected) {
            assertFalse(preferences.editInProgress.get());
        }
        Function1<Object, Object> light = values -> ((Map<String, Object>) values).put("theme", "light");
        // A later edit on the same key replaces "dark" with "light", which shows that edits still
        // run after the failed one.
        assertEquals(Map.of("theme", "light"), ((StateSnapshot) new CameraSessionContinuation(99, preferences, light).invoke(null, DIRECT)).values);
    }
}
