package id.briladex.hrd;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.DocumentsContract;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * The system's document picker's side for tests and the console: a content provider that
 * Robolectric registers under AUTHORITY, serving the files below a folder. A document id is the
 * path below that folder ("Kitir/sub/nested.pdf"), so a folder's children are its files.
 */
public final class PickableDocuments extends ContentProvider {
    public static final String AUTHORITY = "id.briladex.hrd.test.documents";
    static File root;
    static android.app.Application registeredFor;

    /** Registers the provider once, then writes the document (its folders too) and returns its file. */
    public static File put(String path, String text) throws IOException {
        // Each test gets a fresh application and content resolver, so the provider is registered again.
        if (registeredFor != RuntimeEnvironment.getApplication()) {
            registeredFor = RuntimeEnvironment.getApplication();
            root = new File(registeredFor.getFilesDir().getParentFile(), "picker-documents");
            ProviderInfo info = new ProviderInfo();
            info.authority = AUTHORITY;
            info.grantUriPermissions = true;
            Robolectric.buildContentProvider(PickableDocuments.class).create(info);
        }
        File file = new File(root, path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
        return file;
    }

    /**
     * One document's row, or each child's for a ".../children" uri. Robolectric's resolver calls
     * this query form, which DocumentsProvider refuses, so the provider answers the
     * DocumentsContract uris itself.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection != null ? projection : new String[]{DocumentsContract.Document.COLUMN_DOCUMENT_ID,
                DocumentsContract.Document.COLUMN_DISPLAY_NAME, DocumentsContract.Document.COLUMN_MIME_TYPE, DocumentsContract.Document.COLUMN_SIZE});
        String id = DocumentsContract.getDocumentId(uri);
        if (!new File(root, id).exists()) return null;
        if (!"children".equals(uri.getLastPathSegment())) {
            addRow(cursor, id);
            return cursor;
        }
        String[] names = new File(root, id).list();
        java.util.Arrays.sort(names);
        for (String name : names) addRow(cursor, id + "/" + name);
        return cursor;
    }

    static void addRow(MatrixCursor cursor, String id) {
        File file = new File(root, id);
        MatrixCursor.RowBuilder row = cursor.newRow();
        row.add(DocumentsContract.Document.COLUMN_DOCUMENT_ID, id);
        row.add(DocumentsContract.Document.COLUMN_DISPLAY_NAME, file.getName());
        row.add(DocumentsContract.Document.COLUMN_MIME_TYPE, file.isDirectory() ? DocumentsContract.Document.MIME_TYPE_DIR : "application/octet-stream");
        row.add(DocumentsContract.Document.COLUMN_SIZE, file.isDirectory() ? null : file.length());
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }
}
