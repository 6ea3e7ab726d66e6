/*
 * Builds intents for sharing a PDF. One method checks a PDF under the cache and a message, copies
 * the file into a new attachment folder, and wraps it as a content URI in a send intent. The other
 * method narrows a share intent to two fixed packages, or opens a chooser.
 */
package app.norreren;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;

import androidx.core.content.FileProvider;

import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import kotlin.io.FilesKt;
import kotlin.text.Charsets;
import kotlin.text.RegexOption;
import kotlin.text.StringsKt;
import text.BlankChecks;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.UUID;
import java.util.regex.Pattern;
import errors.Failures;

public abstract class NorreRenIntents {
    public static Intent buildWhatsAppShareIntent(Context context, Intent shareIntent, boolean forceChooser) {
        Iterable componentNames = CollectionsKt.listOf(new String[]{"com.whatsapp", "com.whatsapp.w4b"});
        ArrayList targeted = new ArrayList();
        Iterator it = componentNames.iterator();
        while (it.hasNext()) {
            Intent intent = new Intent(shareIntent).setPackage((String) it.next());
            // Keeps a package-restricted copy only when it resolves to an installed activity, so
            // packages that are not installed drop out.
            Intent candidate = intent.resolveActivity(context.getPackageManager()) != null ? intent : null;
            if (candidate != null) {
                targeted.add(candidate);
            }
        }
        // forceChooser takes priority over any resolved target and offers the untargeted intent to
        // every app.
        if (forceChooser) {
            return Intent.createChooser(shareIntent, "Bagikan PDF melalui aplikasi lain");
        }
        // If neither package resolves and no chooser is forced, the caller gets
        // ActivityNotFoundException.
        if (targeted.isEmpty()) {
            throw new ActivityNotFoundException();
        }
        if (targeted.size() == 1) {
            return (Intent) CollectionsKt.first(targeted);
        }
        // When both packages resolve, the first becomes the chooser's main target and the
        // remaining one is passed as an initial intent.
        Intent chooser = Intent.createChooser((Intent) CollectionsKt.first(targeted), "Pilih WhatsApp");
        chooser.putExtra("android.intent.extra.INITIAL_INTENTS", (Parcelable[]) CollectionsKt.drop(targeted, 1).toArray(new Intent[0]));
        return chooser;
    }

    public static Intent buildNorreRenIntent(Context context, String filePath, String message) throws IOException {

        // Canonical paths resolve .. segments and symbolic links before the prefix test below.
        File source = new File(filePath).getCanonicalFile();
        File canonicalCacheDir = new File(context.getCacheDir(), "kitir").getCanonicalFile();
        // Ignoring case also turns on Unicode-aware case folding (0x40).
        int ignoreCase = RegexOption.IGNORE_CASE.getValue();

        // Accepts only a regular .pdf file (any case) inside cache/kitir that is 5 to 10485760
        // bytes, plus a non-blank message with no http or https link, no /kitir-share/ and no
        // Bearer prefix, all matched ignoring case. The trailing separator stops a sibling folder
        // such as kitir2 from passing the prefix test.
        if (!StringsKt.startsWith(source.getPath(), canonicalCacheDir.getPath() + File.separator, false) || !source.isFile() || !StringsKt.endsWith(source.getName(), ".pdf", true) || source.length() < 5 || source.length() >= 10485761 || BlankChecks.isBlank(message) || Pattern.compile("https?://|/kitir-share/|Bearer\\s", (ignoreCase & 2) != 0 ? ignoreCase | 0x40 : ignoreCase).matcher(message).find()) {
            Failures.fail("Failed requirement.");
            return null;
        }
        FileInputStream inputStream = new FileInputStream(source);

        try {
            byte[] header = new byte[5];
            // The first five bytes must read exactly %PDF-, and a short read also fails.
            if (inputStream.read(header) != 5 || !new String(header, Charsets.UTF_8).equals("%PDF-")) {
                throw new IllegalArgumentException("Failed requirement.");
            }
        } catch (Throwable error) {
            // Rethrows the original error while closeFinally closes the stream and attaches any
            // close failure to it.
            try {
                throw error;
            } finally {
                CloseableKt.closeFinally(inputStream, error);
            }
        }
        inputStream.close();

        // A new random folder for each call means the copy below, which does not overwrite, never
        // meets an existing file.
        File attachmentDir = new File(context.getCacheDir(), "kitir-attachments/" + UUID.randomUUID());
        if (!attachmentDir.mkdirs()) {
            Failures.illegalState("Check failed.");
            return null;
        }
        File file = new File(attachmentDir, source.getName());
        FilesKt.copyTo(source, file, false, 8192);
        // getUriForFile throws unless this authority names a FileProvider whose paths cover
        // kitir-attachments.
        Uri contentUri = FileProvider.getUriForFile(context, context.getPackageName() + ".kitir.attachments", file);

        Intent shareIntent = new Intent("android.intent.action.SEND");
        shareIntent.setType("application/pdf");
        shareIntent.putExtra("android.intent.extra.STREAM", contentUri);
        shareIntent.putExtra("android.intent.extra.TEXT", message);
        shareIntent.setClipData(ClipData.newUri(context.getContentResolver(), "PDF kitir", contentUri));
        // Flag 1 grants receivers read access to the content URI, and the ClipData carries the
        // same URI.
        shareIntent.addFlags(1);

        return shareIntent;
    }
}
