/*
 * Checks that the FilteredCall, IndexedDeferredCall and ModeCall wrappers, each built over a
 * ServiceLocator, return what their repository call produces, or throw what it fails with.
 * FakeRepository hands back deferreds that are already complete, one of them completed
 * exceptionally, and records the arguments of each query. The await helper runs a wrapper's
 * compiled suspend method inside runBlocking, so the test thread waits for the result.
 */
package app.suspend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import app.query.QueryFilter;
import app.query.QueryOptions;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Job;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SuspendCallsTest {
    /** Answers each call with a completed deferred naming the call; the secondary one fails. */
    static final class FakeRepository implements Repository {
        /**
         * Each queryAsync call appends one list holding the three lists and the timeout, in that
         * order; the options and filter are not recorded.
         */
        final List<Object> queries = new ArrayList<>();

        @Override
        public Object fetch(Continuation<Object> continuation) {
            // A suspend function's compiled form returns its value directly when it does not
            // suspend, so callers get "fetched" at once.
            return "fetched";
        }

        @Override
        public Deferred<Object> fetchAtAsync(int index) {
            return CompletableDeferredKt.CompletableDeferred((Object) ("item " + index));
        }

        @Override
        public Deferred<Object> fetchPrimaryAsync() {
            return CompletableDeferredKt.CompletableDeferred((Object) "primary");
        }

        @Override
        public Deferred<Object> fetchSecondaryAsync() {
            // A null parent job makes this deferred standalone; completing it exceptionally makes
            // any awaiting caller get the IllegalStateException thrown.
            CompletableDeferred<Object> failed = CompletableDeferredKt.CompletableDeferred((Job) null);
            failed.completeExceptionally(new IllegalStateException("secondary offline"));
            return failed;
        }

        @Override
        public Deferred<Object> queryAsync(List<?> first, List<?> second, List<?> third, QueryOptions options, QueryFilter filter, long timeout) {
            queries.add(List.of(first, second, third, timeout));
            return CompletableDeferredKt.CompletableDeferred((Object) "rows");
        }
    }

    /**
     * Takes a method reference to a compiled suspend method, which has the (scope, continuation)
     * shape, and runs it with runBlocking; that returns the coroutine's result or rethrows its
     * failure on the calling thread.
     */
    static Object await(Function2<CoroutineScope, Continuation<Object>, Object> call) throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> call.invoke(scope, continuation));
    }

    @Test
    public void eachWrapperAwaitsItsRepositoryCall() throws Exception {
        FakeRepository repository = new FakeRepository();
        ServiceLocator owner = new ServiceLocator(repository);
        FilteredCall query = new FilteredCall(owner, List.of("a"), List.of("b"), List.of("c"), new QueryOptions(), new QueryFilter(), 500L);
        // The query wrapper passes its three lists and the 500 ms timeout through; the next
        // assertion checks the exact order.
        assertEquals("rows", await(query::invoke));
        // The lists reach the repository in constructor order.
        assertEquals(List.of(List.of(List.of("a"), List.of("b"), List.of("c"), 500L)), repository.queries);
        // Index 3 reaches fetchAtAsync, which yields "item 3".
        assertEquals("item 3", await(new IndexedDeferredCall(owner, 3)::invoke));
        // Mode 0 goes to the plain suspend fetch and mode 1 to the primary deferred.
        assertEquals("fetched", await(new ModeCall(owner, 0)::invoke));
        assertEquals("primary", await(new ModeCall(owner, 1)::invoke));
    }

    @Test
    public void modesOtherThanZeroAndOneAwaitTheFailingSecondary() throws Exception {
        ServiceLocator owner = new ServiceLocator(new FakeRepository());
        // Both a mode above one and a negative mode take the secondary path.
        for (int mode : new int[]{2, -1}) {
            try {
                await(new ModeCall(owner, mode)::invoke);
                // Reached only if await returned normally, which would mean the secondary's
                // failure never surfaced.
                fail();
            } catch (IllegalStateException expected) {
                assertEquals("secondary offline", expected.getMessage());
            }
        }
    }
}
