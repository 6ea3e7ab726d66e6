/*
 * Exercises the recorder end to end under Robolectric, with ShadowAudioRecord fed a synthetic
 * square wave so that levels and output files are predictable. Each test builds requests with
 * RecorderDispatchTask, RecorderStateTask and RecorderTask against one RecorderHolder. That holder
 * carries the recorder, its session and its worker thread from call to call. Replies are collected
 * in Answers objects, and the test calls await, which idles the main looper, before checking them.
 * setUp builds a fresh holder, and tearDown removes the audio source and quits the worker.
 */
package recorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.AudioFormat;
import android.os.Looper;

import audio.Session;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;

import settings.Config;
import settings.RecordState;
import io.flutter.plugin.common.MethodChannel;

@RunWith(RobolectricTestRunner.class)
public class RecorderTest {
    /**
     * Each test gets its own root folder, removed after the test, so output files from one test
     * never meet another's.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** A success reply with no value. */
    private static final List<List<Object>> OK = List.of(Arrays.asList((Object) null));

    /**
     * Counts completed microphone reads; it is bumped on the thread that reads and checked on the
     * test thread, hence atomic.
     */
    private final AtomicInteger reads = new AtomicInteger();
    private RecorderHolder holder;

    /** The replies a call got: [value] for success, [code, message] for an error. */
    static final class Answers implements MethodChannel.Result {
        /**
         * Replies are appended in call order; the methods hold the instance lock so count() sees
         * each reply even if it was added on another thread.
         */
        final List<List<Object>> got = new ArrayList<>();

        public synchronized void success(Object value) {
            got.add(Arrays.asList(value));
        }

        /**
         * String.valueOf turns a null message into the text "null", since List.of rejects null
         * elements.
         */
        public synchronized void error(String code, String message, Object details) {
            got.add(List.of(code, String.valueOf(message)));
        }

        public synchronized void notImplemented() {
            // A null entry marks notImplemented, apart from success(null), which adds a
            // one-element list.
            got.add(null);
        }

        synchronized int count() {
            return got.size();
        }
    }

    @Before
    public void setUp() {
        // The microphone: a square wave of +-16384 (half of full scale, about -6 dBFS), each read
        // blocking 20 ms as a real one waits for its samples.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    // An interrupted read reports zero bytes rather than letting the exception
                    // escape the source.
                    return 0;
                }
                // Writes 16-bit little-endian samples: i/2 is the sample index, even indices get
                // +16384 and odd ones -16384. For example, 16384 is 0x4000, so data[offset] gets
                // 0x00 and data[offset+1] gets 0x40, while -16384 (0xC000) gives 0x00 then 0xC0.
                // The i + 1 < size test stops before an odd trailing byte.
                for (int i = 0; i + 1 < size; i += 2) {
                    short sample = (short) ((i / 2) % 2 == 0 ? 16384 : -16384);
                    data[offset + i] = (byte) sample;
                    data[offset + i + 1] = (byte) (sample >> 8);
                }
                reads.incrementAndGet();
                return size;
            }
        });
        holder = new RecorderHolder();
    }

    @After
    public void tearDown() {
        ShadowAudioRecord.clearSource();
        // Quits the worker's thread so a test that fails before sending its stop does not leave it
        // running.
        holder.worker.thread.quit();
    }

    private Config config(String path, int encoding) {
        return new Config(path, encoding, 16000, 1);
    }

    /** Runs the main looper until the condition holds; the recorder's threads post there. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        // Polls for up to 10 s: each round runs the tasks queued on the main looper, where posted
        // replies run, then sleeps 10 ms to let the other threads advance.
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private Object state(int mode) {
        return new RecorderStateTask(holder, mode).invoke();
    }

    @Test
    public void recordsPausesRestartsAndStops() throws Exception {
        String first = new File(folder.getRoot(), "first.pcm").getPath();
        Answers started = new Answers();
        new RecorderDispatchTask(holder, config(first, AudioFormat.ENCODING_PCM_16BIT), started, 0).invoke();
        // Waiting for two reads as well as the reply makes sure samples have passed through before
        // the levels are read.
        await(() -> started.count() == 1 && reads.get() >= 2);
        assertEquals(OK, started.got);
        assertEquals(true, state(1));
        assertEquals(false, state(2));
        Map levels = (Map) state(3);
        // 20 * log10(16384 / 32768) = -6.02 dBFS.
        assertEquals(-6.02, (Double) levels.get("current"), 0.01);
        // The maximum matches the current level because every sample has the same magnitude,
        // 16384.
        assertEquals(-6.02, (Double) levels.get("max"), 0.01);

        // Mode 4 is called only for its effect: afterwards mode 2 reports true while mode 1 still
        // reports true.
        state(4);
        assertEquals(true, state(2));
        assertEquals(true, state(1));

        // Starting again while recording stops the old session first.
        Session old = holder.recorder.session;
        String second = new File(folder.getRoot(), "second.pcm").getPath();
        Answers restarted = new Answers();
        new RecorderDispatchTask(holder, config(second, AudioFormat.ENCODING_PCM_16BIT), restarted, 0).invoke();
        await(() -> restarted.count() == 1);
        assertEquals(OK, restarted.got);
        // The restart leaves the old session stopped, with its engine's record cleared, and leaves
        // the first file holding data.
        assertEquals(RecordState.STOP, old.state);
        assertNull(old.engine.record);
        assertTrue(new File(first).length() > 0);
        assertNotSame(old, holder.recorder.session);
        assertEquals(second, holder.recorder.session.config.path);
        await(() -> holder.recorder.session.state == RecordState.RECORD);

        Answers stopped = new Answers();
        new RecorderTask(holder, stopped).invoke();
        await(() -> stopped.count() == 1);
        assertEquals(OK, stopped.got);
        // Stopping also ends the worker thread; the join waits at most 5 s, so a stuck thread
        // fails the test instead of hanging it.
        holder.worker.thread.join(5000);
        assertFalse(holder.worker.thread.isAlive());
        assertNull(holder.recorder.session);
        assertEquals(false, state(1));
        // With no session, both levels read -160.0 rather than the -6.02 seen while recording.
        assertEquals(Map.of("current", -160.0, "max", -160.0), state(3));
        assertTrue(new File(second).length() > 0);
    }

    @Test
    public void startAndWriteFailures() throws Exception {
        // The microphone takes no 8-bit PCM here, so the engine fails to start: the reply gets the
        // error and no session is left.
        Answers refused = new Answers();
        new RecorderDispatchTask(holder, config(new File(folder.getRoot(), "a.pcm").getPath(), AudioFormat.ENCODING_PCM_8BIT), refused, 0).invoke();
        await(() -> refused.count() == 1);
        // An error reply is [code, message], and only the code is checked here.
        assertEquals("record", refused.got.get(0).get(0));
        assertNull(holder.recorder.session);
        assertEquals(false, state(1));

        // An output that cannot be written ends the reading loop with the error; the session then
        // waits for the stop, which still answers and quits the worker.
        String unwritable = new File(folder.getRoot(), "missing/b.pcm").getPath();
        Answers started = new Answers();
        new RecorderDispatchTask(holder, config(unwritable, AudioFormat.ENCODING_PCM_16BIT), started, 0).invoke();
        // The folder named missing is never created under the root, so the output file cannot be
        // opened.
        await(() -> holder.recorder.lastError != null);
        assertTrue(holder.recorder.lastError instanceof FileNotFoundException);
        Session failed = holder.recorder.session;
        assertSame(RecordState.RECORD, failed.state);

        Answers stopped = new Answers();
        new RecorderTask(holder, stopped).invoke();
        await(() -> stopped.count() == 1);
        assertEquals(OK, stopped.got);
        assertEquals(RecordState.STOP, failed.state);
        holder.worker.thread.join(5000);
        assertFalse(holder.worker.thread.isAlive());
    }
}
