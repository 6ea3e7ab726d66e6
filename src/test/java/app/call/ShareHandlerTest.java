/*
 * Tests the PDF-sharing channel method against a Robolectric activity whose package manager is
 * given fake share targets. Each test installs WhatsApp-like apps as needed and writes files under
 * the activity's cache directory. It then sends `shareToWhatsApp` over the `id.briladex.hrd/share`
 * channel and reads the reply list and the intents the activity started. A one-element list
 * holding null means success; otherwise its first element is an error code and no activity is
 * started.
 */
package app.call;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Parcelable;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import id.briladex.hrd.MainActivity;
import io.flutter.plugin.common.MethodCall;

@RunWith(RobolectricTestRunner.class)
public class ShareHandlerTest {
    /**
     * Rebuilt before every test, so package-manager entries and started intents never carry over
     * between tests.
     */
    MainActivity activity;

    @Before
    public void start() {
        // `setup()` drives the activity through its lifecycle, so its engine and the share channel
        // handler exist before any test sends a call.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** An installed app whose activity takes shared PDFs. */
    void install(String packageName) throws Exception {
        // The component and an ACTION_SEND / DEFAULT / `application/pdf` filter are both
        // registered, so intent resolution for a shared PDF finds this package.
        ComponentName component = new ComponentName(packageName, packageName + ".ShareActivity");
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("application/pdf");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(component);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(component, filter);
    }

    /**
     * Paths are relative to the cache directory; missing parent folders are created first, so
     * nested paths like `kitir/slip.pdf` work.
     */
    File cached(String path, byte[] bytes) throws Exception {
        File file = new File(activity.getCacheDir(), path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), bytes);
        return file;
    }

    List<?> share(File file, String message, boolean forceChooser) {
        // The reply arrives through the `replies::add` callback; `get(0)` assumes it was delivered
        // before `deliver` returned.
        List<Object> replies = new ArrayList<>();
        activity.engine.executor.messenger.deliver("id.briladex.hrd/share", new MethodCall("shareToWhatsApp",
                Map.of("path", file.getPath(), "message", message, "forceChooser", forceChooser)), replies::add);
        return (List<?>) replies.get(0);
    }

    @Test
    public void sharesAPdfToWhatsApp() throws Exception {
        install("com.whatsapp");
        byte[] pdf = "%PDF-1.4 slip gaji".getBytes();
        // The success reply is a one-element list holding null.
        assertEquals(Arrays.asList((Object) null), share(cached("kitir/slip.pdf", pdf), "Slip gaji Maret", false));
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.whatsapp", sent.getPackage());
        assertEquals("Slip gaji Maret", sent.getStringExtra(Intent.EXTRA_TEXT));
        // Masking keeps only the read-grant bit, so other flags on the intent don't affect the
        // check.
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, sent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Uri stream = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared stream is a content URI under the app's attachments authority, not the cached
        // file's path; reading it back below must still yield the original bytes.
        assertTrue(stream.toString().startsWith("content://id.briladex.hrd.kitir.attachments/cache/kitir-attachments/"));
        // The same URI also sits in the ClipData, the place Android applies the read grant for
        // EXTRA_STREAM content.
        assertEquals(stream, sent.getClipData().getItemAt(0).getUri());
        try (InputStream in = activity.getContentResolver().openInputStream(stream)) {
            assertArrayEquals(pdf, in.readAllBytes());
        }
    }

    @Test
    public void targetsWhicheverWhatsAppIsInstalled() throws Exception {
        File pdf = cached("kitir/slip.pdf", "%PDF-1.4".getBytes());
        // No WhatsApp package installed and no forcing gives the `whatsapp_unavailable` code
        // instead of an intent.
        assertEquals("whatsapp_unavailable", share(pdf, "Slip", false).get(0));
        // Forced, a generic chooser wraps the untargeted share even without WhatsApp.
        share(pdf, "Slip", true);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertNull(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getPackage());
        install("com.whatsapp");
        install("com.whatsapp.w4b");
        share(pdf, "Slip", false);
        chooser = shadowOf(activity).getNextStartedActivity();
        // With both packages present, the chooser's main intent targets `com.whatsapp` and the
        // `w4b` package is offered as the first initial intent.
        assertEquals("com.whatsapp", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getPackage());
        Parcelable[] others = chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS);
        assertEquals("com.whatsapp.w4b", ((Intent) others[0]).getPackage());
    }

    @Test
    public void refusedFilesAndMessagesFailTheShare() throws Exception {
        install("com.whatsapp");
        File pdf = cached("kitir/slip.pdf", "%PDF-1.4".getBytes());
        File sibling = cached("kitir2/slip.pdf", "%PDF-1.4".getBytes());
        File text = cached("kitir/slip.txt", "%PDF-1.4".getBytes());
        File fake = cached("kitir/fake.pdf", "<html>".getBytes());
        File tiny = cached("kitir/tiny.pdf", "%PDF".getBytes());
        // 10 × 1024 × 1024 + 1 = 10,485,761 bytes, one over the limit, starting with `%PDF-` and
        // zero-filled after it.
        byte[] big = new byte[10 * 1024 * 1024 + 1];
        System.arraycopy("%PDF-".getBytes(), 0, big, 0, 5);
        File tooBig = cached("kitir/big.pdf", big);
        // Refused in turn: a file in a sibling folder, a `.txt` name, non-PDF content, the 4 bytes
        // `%PDF`, and the oversized file.
        for (File file : new File[]{sibling, text, fake, tiny, tooBig}) {
            assertEquals(file.getName(), "share_failed", share(file, "Slip", false).get(0));
        }
        // Refused messages: blank text, an upper-case HTTPS link, a path-like string and a Bearer
        // token.
        for (String message : new String[]{" ", "lihat HTTPS://contoh.id", "/kitir-share/abc", "Bearer abc"}) {
            assertEquals(message, "share_failed", share(pdf, message, false).get(0));
        }
        // None of the refused shares started an activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Exactly 10 MiB still passes.
        File limit = cached("kitir/limit.pdf", Arrays.copyOf(big, 10 * 1024 * 1024));
        assertEquals(Arrays.asList((Object) null), share(limit, "Slip", false));
    }
}
