/*
 * Exercises CoroutineUtils.startCoroutine and intercepted with hand-built completions.
 * startCoroutine hands the block a frame chosen by the caller's context and passes back whatever
 * the block returns. intercepted wraps a frame whose context has a dispatcher in a cached
 * DispatchedCompletion. Resuming that wrapper queues the resume on the dispatcher instead of
 * calling the caller directly. Frames without a dispatcher, and restricted frames, come back from
 * intercepted unchanged.
 */
package app.norreren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import coroutine.Completion;
import coroutine.EmptyContext;
import coroutine.ExecutionContext;
import dispatch.Dispatcher;
import dispatched.DispatchedCompletion;
import frames.ContextFrame;
import frames.RestrictedFrame;
import kotlin.jvm.functions.Function2;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CoroutineUtilsTest {
    /** A caller waiting for the coroutine's result, in a given context. */
    static final class Caller implements Completion {
        /**
         * Each result it is resumed with is recorded, so the test can see when and what the
         * coroutine delivered.
         */
        final ExecutionContext context;
        final List<Object> results = new ArrayList<>();

        Caller(ExecutionContext context) {
            this.context = context;
        }

        @Override
        public ExecutionContext getContext() {
            return context;
        }

        @Override
        public void resumeWith(Object result) {
            results.add(result);
        }
    }

    @Test
    public void startedCoroutineResumesItsCallerThroughTheDispatcher() {
        List<Runnable> queued = new ArrayList<>();
        // The dispatcher's executor only collects tasks, so a dispatched resume waits in queued
        // until the test runs it.
        Caller caller = new Caller(new Dispatcher(queued::add));
        List<Object> frames = new ArrayList<>();
        Object returned = CoroutineUtils.startCoroutine((receiver, frame) -> {
            frames.add(frame);
            Completion resumed = CoroutineUtils.intercepted((Completion) frame);
            // Wrapped once, then the cached wrapper comes back.
            assertSame(resumed, CoroutineUtils.intercepted((Completion) frame));
            resumed.resumeWith(receiver + " done");
            return "suspended";
        }, "job", caller);

        // The block's return value passes straight back to the code that started it.
        assertEquals("suspended", returned);
        assertTrue(frames.get(0) instanceof ContextFrame);
        // Resuming the wrapper only queued a task; the caller has not been resumed yet.
        assertTrue(caller.results.isEmpty());
        // Running the queued task delivers "job" + " done" to the caller.
        queued.remove(0).run();
        assertEquals(List.of("job done"), caller.results);
    }

    @Test
    public void frameKindInterceptionAndArityFollowTheContextAndBlock() {
        // The empty context gets a restricted frame, which is no SuspendedFrame and so is not wrapped.
        Caller plain = new Caller(EmptyContext.INSTANCE);
        Object[] seen = new Object[1];
        CoroutineUtils.startCoroutine((receiver, frame) -> seen[0] = frame, null, plain);
        assertTrue(seen[0] instanceof RestrictedFrame);
        assertSame(seen[0], CoroutineUtils.intercepted((Completion) seen[0]));

        // A context without a dispatcher caches the frame itself; with one, a dispatched wrapper.
        ContextFrame undispatched = new ContextFrame(plain, key -> null);
        assertSame(undispatched, CoroutineUtils.intercepted(undispatched));
        assertSame(undispatched, undispatched.intercepted);
        // Runnable::run makes the dispatcher run its tasks on the calling thread.
        Dispatcher dispatcher = new Dispatcher(Runnable::run);
        ContextFrame dispatched = new ContextFrame(plain, dispatcher);
        assertSame(dispatcher, ((DispatchedCompletion) CoroutineUtils.intercepted(dispatched)).dispatcher);

        // A Kotlin function of another arity is refused before it runs.
        List<Object> ran = new ArrayList<>();
        try {
            CoroutineUtils.startCoroutine(new OneArgBlock(ran), "r", new Caller(dispatcher));
            fail();
        } catch (ClassCastException expected) {
            assertTrue(ran.isEmpty());
        }
    }

    /** Declares arity 1, as a Kotlin one-argument lambda would. */
    static final class OneArgBlock implements Function2<Object, Object, Object>, kotlin.jvm.internal.FunctionBase<Object> {
        final List<Object> ran;

        OneArgBlock(List<Object> ran) {
            this.ran = ran;
        }

        @Override
        public int getArity() {
            // startCoroutine reads this arity and refuses the block, even though invoke takes two
            // arguments.
            return 1;
        }

        @Override
        public Object invoke(Object receiver, Object frame) {
            ran.add(receiver);
            return null;
        }
    }
}
