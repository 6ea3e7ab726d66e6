package app.picker;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.provider.OpenableColumns;


import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * Starts document and folder picks for the Dart side and holds what the activity result needs to
 * answer them: the pending result, the selection type, the request counter, the executor that
 * reads the picked documents (PickerTask) and the main handler the answer is posted on.
 */
public class FilePickerSession implements MethodChannel.MethodCallHandler {
    /** MainActivity.onActivityResult routes this request code here. */
    public static final int REQUEST_CODE = 7194;

    public final Context appContext;
    public Activity activity;
    public MethodChannel.Result pendingResult;
    public String pickerType;
    /**
     * A pick captures the value when its result arrives; a newer pick or onDestroy bumps it, and
     * the older task then answers cancelled instead of files.
     */
    public final AtomicInteger requestGeneration = new AtomicInteger();
    /**
     * One thread, so the picked documents are read in the order the picks finished and the
     * DisposeTask queued by onDestroy runs after every task queued before it.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** The event stream registered beside the picker; onDestroy detaches its handler. */
    public EventChannel eventChannel;
    public boolean disposed;

    public FilePickerSession(Activity activity) {
        this.activity = activity;
        this.appContext = activity.getApplicationContext();
    }

    /** pick {type}: type is "excel", "replacement", "folder" or anything else for .pdf and .zip. */
    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        if ("pick".equals(call.method)) {
            pick((String) call.argument("type"), result);
            return;
        }
        result.notImplemented();
    }

    public void pick(String type, MethodChannel.Result result) {
        Activity host = this.activity;
        if (this.disposed || host == null) {
            result.error("picker_unavailable", "Pemilih berkas tidak tersedia.", null);
            return;
        }
        // A newer pick supersedes the older one: its pending result is answered now, and a task
        // still reading its documents sees the bumped counter and answers cancelled too.
        this.requestGeneration.incrementAndGet();
        MethodChannel.Result previous = this.pendingResult;
        this.pendingResult = null;
        if (previous != null) {
            previous.error("cancelled", "Pemilih ditutup.", null);
        }
        Intent intent;
        if ("folder".equals(type)) {
            intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
        } else {
            intent = new Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE);
            // The MIME filter only narrows what the picker shows: providers that report other
            // types still let files through, so PickerTask checks the names again.
            if ("excel".equals(type)) {
                intent.setType("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            } else if ("replacement".equals(type)) {
                // A replacement stands in for exactly one document, so only one may be chosen.
                intent.setType("application/pdf");
            } else {
                intent.setType("*/*");
                intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"application/pdf", "application/zip"});
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            }
        }
        // Read access that may be kept across restarts (persistPermission takes it).
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        this.pendingResult = result;
        this.pickerType = type;
        try {
            host.startActivityForResult(intent, REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
            this.pendingResult = null;
            result.error("picker_unavailable", "Pemilih berkas tidak tersedia di perangkat ini.", null);
        }
    }

    /**
     * Keeps read access to a picked document. Only a grant the picker marked persistable can be
     * kept; without that flag takePersistableUriPermission throws SecurityException, so the
     * answer is false and the document stays readable only until the app stops.
     */
    public static boolean persistPermission(Intent intent, FilePickerSession session, Uri uri) {
        if ((intent.getFlags() & Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION) == 0) {
            return false;
        }
        try {
            session.appContext.getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            return true;
        } catch (SecurityException e) {
            return false;
        }
    }

    /** {name, size}: the display name and size the provider reports; size is null when unknown. */
    public Map queryMetadata(Uri uri) {
        String name = null;
        Long size = null;
        Cursor cursor = this.appContext.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE}, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    if (nameIndex >= 0 && !cursor.isNull(nameIndex)) {
                        name = cursor.getString(nameIndex);
                    }
                    int sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE);
                    if (sizeIndex >= 0 && !cursor.isNull(sizeIndex)) {
                        size = cursor.getLong(sizeIndex);
                    }
                }
            } finally {
                cursor.close();
            }
        }
        // Without a display name the last path segment stands in, so the name checks still have
        // text to test (a provider id such as "primary:Download/a.pdf" keeps its extension).
        if (name == null) {
            name = uri.getLastPathSegment() != null ? uri.getLastPathSegment() : "";
        }
        LinkedHashMap map = new LinkedHashMap();
        map.put("name", name);
        map.put("size", size);
        return map;
    }

    /**
     * The same document reached through a folder and picked on its own has two URIs but one
     * authority and document id, so the identity is built from those two. Other URIs are their
     * own identity.
     */
    public static String identityOf(Uri uri) {
        try {
            return uri.getAuthority() + ":" + DocumentsContract.getDocumentId(uri);
        } catch (IllegalArgumentException e) {
            return uri.toString();
        }
    }

    /**
     * Runs last on the executor (DisposeTask kind 18). The destroyed activity is let go and later
     * pick calls fail as unavailable.
     */
    public void dispose() {
        this.disposed = true;
        this.activity = null;
        this.pendingResult = null;
    }
}
