/*
 * Tests CameraSessionContinuation kind 5, which asks a query session whether a feature combination
 * is supported. The session snapshot's querier returns a QueryResult whose status the test changes
 * between calls, and the answer is true only for status 1. Once the session is closed, the query
 * throws IllegalStateException.
 */
package app.camera.coroutines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import common.SessionController;
import graph.QueryResult;
import graph.QuerySession;
import holders.GraphHolder;
import queries.FeatureCombinationRequest;
import snapshots.SessionSnapshot;

import java.util.List;
import java.util.Map;

import kotlin.coroutines.Continuation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CameraPipeCasesTest {
    /** For bodies that finish without suspending. */
    static final Continuation<Object> DIRECT = new Continuation<Object>() {
        @Override
        public kotlin.coroutines.CoroutineContext getContext() {
            return kotlin.coroutines.EmptyCoroutineContext.INSTANCE;
        }

        @Override
        public void resumeWith(Object result) {
            // Any resumption means the body suspended, which these direct calls must never do.
            throw new AssertionError("suspended");
        }
    };

    @Test
    public void combinationIsSupportedOnlyForStatusOne() {
        SessionController controller = new SessionController();
        QuerySession session = new QuerySession(controller);
        // The one-element array lets the querier lambda read a status that the test changes
        // between calls.
        int[] status = {1};
        controller.current.set(new SessionSnapshot((camera.FeatureCombinationQuerier) config -> new QueryResult(status[0])));
        FeatureCombinationRequest request = new FeatureCombinationRequest(new FeatureCombinationRequest.Config(List.of(), Map.of()));
        CameraSessionContinuation query = new CameraSessionContinuation(5, new GraphHolder(session), request);
        assertEquals(true, query.invoke(null, DIRECT));
        status[0] = 2;
        assertEquals(false, query.invoke(null, DIRECT));
        status[0] = 0;
        assertEquals(false, query.invoke(null, DIRECT));
        // After close, the query can no longer reach a session and must throw.
        session.close();
        try {
            query.invoke(null, DIRECT);
            fail();
        } catch (IllegalStateException expected) {
        }
    }
}
