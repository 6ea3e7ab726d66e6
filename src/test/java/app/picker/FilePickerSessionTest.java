/*
 * Runs MainActivity's file picker end to end under Robolectric. A pick method call on the
 * file_picker channel starts a system picker activity. The test feeds back an activity result with
 * document URIs served by PickableDocuments, and the session reads those documents on its executor
 * before replying. Replies are envelopes: a list whose first element is either the answer map or
 * an error code. The tests cover which names each selection type accepts, persisted grants, folder
 * walks, and how cancelled, superseded and destroyed picks are answered.
 */
package app.picker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.Intent;
import android.os.Looper;
import android.provider.DocumentsContract;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import id.briladex.hrd.MainActivity;
import id.briladex.hrd.PickableDocuments;
import io.flutter.plugin.common.MethodCall;

@RunWith(RobolectricTestRunner.class)
public class FilePickerSessionTest {
    static final String AUTHORITY = PickableDocuments.AUTHORITY;
    ActivityController<MainActivity> controller;
    MainActivity activity;

    @Before
    public void start() throws Exception {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        for (String path : new String[]{"Laporan.pdf", "catatan.txt", "Rekap.xlsx", "~$Rekap.xlsx", "._Laporan.pdf",
                "Kitir/readme.txt", "Kitir/._b.pdf", "Kitir/.hidden/a.pdf", "Kitir/sub/nested.pdf"}) {
            // Each document's content is "%PDF-1.4 " plus its path, so its size is 9 plus the
            // path's length.
            PickableDocuments.put(path, "%PDF-1.4 " + path);
        }
    }

    /** The list the pick's reply envelope will land in. */
    List<Object> pick(String type) {
        List<Object> replies = new ArrayList<>();
        // The reply callback receives the envelope, so replies.get(0) is the whole reply.
        activity.engine.executor.messenger.deliver("id.briladex.hrd/file_picker", new MethodCall("pick", Map.of("type", type)), replies::add);
        return replies;
    }

    /** Delivers the picker's result and waits for the session's thread to answer. */
    void result(int resultCode, Intent data) throws Exception {
        // 7194 is the request code the pick starts the picker with, checked in the first test.
        activity.onActivityResult(7194, resultCode, data);
        settle();
    }

    void settle() throws Exception {
        // An empty task is submitted and awaited, then the main looper is idled so replies posted
        // there are delivered.
        activity.filePickerSession.executor.submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Intent picked(int flags, String... ids) {
        Intent intent = new Intent().addFlags(flags);
        for (String id : ids) {
            ClipData.Item item = new ClipData.Item(DocumentsContract.buildDocumentUri(AUTHORITY, id));
            // The first id creates the ClipData; later ids are added to it.
            if (intent.getClipData() == null) intent.setClipData(new ClipData("picked", new String[]{"*/*"}, item));
            else intent.getClipData().addItem(item);
        }
        return intent;
    }

    static Map<?, ?> answer(List<Object> replies) {
        return (Map<?, ?>) ((List<?>) replies.get(0)).get(0);
    }

    static Map<?, ?> file(List<Object> replies, int index) {
        return (Map<?, ?>) ((List<?>) answer(replies).get("files")).get(index);
    }

    @Test
    public void picksAPdfAndSkipsAText() throws Exception {
        List<Object> replies = pick("documents");
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(7194, started.requestCode);
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, started.intent.getAction());
        result(-1, picked(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION, "Laporan.pdf", "catatan.txt"));
        // catatan.txt is not accepted for documents, so it counts as skipped.
        assertEquals(1, answer(replies).get("skipped"));
        assertEquals(1, ((List<?>) answer(replies).get("files")).size());
        Map<?, ?> file = file(replies, 0);
        assertEquals("Laporan.pdf", file.get("name"));
        // 9 bytes of prefix plus 11 for the name.
        assertEquals(20L, file.get("size"));
        // The identity is the provider authority and the document id, joined by a colon.
        assertEquals(AUTHORITY + ":Laporan.pdf", file.get("identity"));
        // Persisted because the result carried a persistable read grant.
        assertEquals(true, file.get("persisted"));
    }

    @Test
    public void eachSelectionTypeAcceptsItsNames() throws Exception {
        List<Object> excel = pick("excel");
        result(-1, picked(0, "Rekap.xlsx", "~$Rekap.xlsx", "Laporan.pdf"));
        assertEquals("Rekap.xlsx", file(excel, 0).get("name"));
        // Both ~$Rekap.xlsx and the PDF are skipped for excel.
        assertEquals(2, answer(excel).get("skipped"));
        // One document arrives as the intent's data; without a persistable grant it is not kept.
        List<Object> replacement = pick("replacement");
        result(-1, new Intent().setData(DocumentsContract.buildDocumentUri(AUTHORITY, "Laporan.pdf")));
        assertEquals(false, file(replacement, 0).get("persisted"));
        List<Object> fork = pick("documents");
        result(-1, picked(0, "._Laporan.pdf"));
        // A name starting with ._ is rejected even though it ends in .pdf.
        assertEquals(List.of(), answer(fork).get("files"));
    }

    @Test
    public void folderPickWalksTheTree() throws Exception {
        List<Object> replies = pick("folder");
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, shadowOf(activity).getNextStartedActivity().getAction());
        result(-1, new Intent().setData(DocumentsContract.buildTreeDocumentUri(AUTHORITY, "Kitir")));
        // readme.txt, ._b.pdf and the hidden folder's a.pdf are skipped.
        assertEquals(3, answer(replies).get("skipped"));
        Map<?, ?> nested = file(replies, 0);
        // The path is relative to the provider root and includes the tree's own folder.
        assertEquals("Kitir/sub/nested.pdf", nested.get("path"));
        // The same identity as when the document is picked on its own.
        assertEquals(AUTHORITY + ":Kitir/sub/nested.pdf", nested.get("identity"));
        List<Object> noTree = pick("folder");
        result(-1, new Intent());
        // A folder result with no tree URI is answered with the picker_unavailable error code.
        assertEquals("picker_unavailable", ((List<?>) noTree.get(0)).get(0));
    }

    @Test
    public void cancelledSupersededAndDestroyedPicks() throws Exception {
        List<Object> cancelled = pick("documents");
        result(0, null);
        // A cancelled result is a success with a null value, not an error.
        assertEquals(Arrays.asList((Object) null), cancelled.get(0));
        List<Object> first = pick("documents");
        List<Object> second = pick("documents");
        // Starting a second pick answers the still-open first one with cancelled.
        assertEquals("cancelled", ((List<?>) first.get(0)).get(0));
        // A newer pick while the documents are still read turns the older answer into cancelled.
        CountDownLatch gate = new CountDownLatch(1);
        // Blocks the session's executor, so the work for the second pick's result waits behind it
        // while a third pick starts.
        activity.filePickerSession.executor.execute(() -> {
            try {
                gate.await();
            } catch (InterruptedException ignored) {
            }
        });
        activity.onActivityResult(7194, -1, picked(0, "Laporan.pdf"));
        List<Object> third = pick("documents");
        gate.countDown();
        settle();
        // The documents were still being read when the third pick began, so the second pick is
        // answered with cancelled.
        assertEquals("cancelled", ((List<?>) second.get(0)).get(0));
        // Destroying the activity answers the pick still open with cancelled.
        controller.destroy();
        assertEquals("cancelled", ((List<?>) third.get(0)).get(0));
        activity.filePickerSession.executor.awaitTermination(5, java.util.concurrent.TimeUnit.SECONDS);
        // After the executor has stopped, a new pick is refused.
        assertEquals("picker_unavailable", ((List<?>) pick("documents").get(0)).get(0));
    }
}
