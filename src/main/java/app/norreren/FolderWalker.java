package app.norreren;

import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;

import app.call.DocumentNode;
import app.call.FolderScanContext;
import app.call.PickerException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import kotlin.jvm.internal.Ref;

/** The walk over a picked folder: every file found below the root, skipped ones counted. */
public final class FolderWalker {
    /**
     * Folders deeper than this count as one skip each instead of being entered. A provider that
     * hands out a new id for a linked folder on every listing would otherwise loop without end.
     */
    public static final int MAX_DEPTH = 32;

    /**
     * Walks node. A file is collected as {uri, name, size, path, persisted} when it is a .pdf or
     * .zip outside any hidden folder and not hidden itself ("._x.pdf", ".Trashes/a.pdf");
     * otherwise it counts as skipped, so the Dart side can say how many files were left out.
     * path is the names from the picked root down to the file, joined by "/"
     * ("Kitir/sub/nested.pdf"), so files of the same name in two folders stay apart.
     */
    public static void walk(LinkedHashSet visited, FolderScanContext context, ArrayList found, boolean persisted, Ref.IntRef skipped,
            DocumentNode node, String path, boolean hidden, int depth) throws PickerException {
        // A superseded pick or a destroyed activity stops the walk at once instead of reading the
        // rest of a large tree for an answer nobody waits for.
        if (context.request != context.session.requestGeneration.get()) {
            throw new PickerException("cancelled");
        }
        String name = node.name != null ? node.name : "";
        if (!node.directory) {
            String lower = name.toLowerCase(java.util.Locale.ROOT);
            if (!hidden && !name.startsWith(".") && (lower.endsWith(".pdf") || lower.endsWith(".zip"))) {
                LinkedHashMap file = new LinkedHashMap();
                file.put("uri", node.uri);
                file.put("name", name);
                file.put("size", node.size);
                file.put("path", path);
                file.put("persisted", persisted);
                found.add(file);
            } else {
                skipped.element++;
            }
            return;
        }
        // A folder listed inside itself (a link) is entered only once.
        if (!visited.add(node.uri)) {
            return;
        }
        if (depth > MAX_DEPTH) {
            skipped.element++;
            return;
        }
        Uri children = DocumentsContract.buildChildDocumentsUriUsingTree(context.treeUri, DocumentsContract.getDocumentId(Uri.parse(node.uri)));
        String[] columns = {
                DocumentsContract.Document.COLUMN_DOCUMENT_ID,
                DocumentsContract.Document.COLUMN_DISPLAY_NAME,
                DocumentsContract.Document.COLUMN_MIME_TYPE,
                DocumentsContract.Document.COLUMN_SIZE
        };
        Cursor cursor = context.session.appContext.getContentResolver().query(children, columns, null, null, null);
        if (cursor == null) {
            throw new PickerException("picker_unavailable");
        }
        // The listing is read whole and closed before descending, so only one cursor is open at a
        // time however deep the tree goes.
        List<DocumentNode> nodes = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                String childId = cursor.getString(0);
                String childName = cursor.isNull(1) ? null : cursor.getString(1);
                boolean folder = DocumentsContract.Document.MIME_TYPE_DIR.equals(cursor.getString(2));
                Long size = folder || cursor.isNull(3) ? null : cursor.getLong(3);
                Uri childUri = DocumentsContract.buildDocumentUriUsingTree(context.treeUri, childId);
                nodes.add(new DocumentNode(childUri.toString(), childName, folder, size));
            }
        } finally {
            cursor.close();
        }
        for (DocumentNode child : nodes) {
            String childName = child.name != null ? child.name : "";
            String childPath = path == null || path.isEmpty() ? childName : path + "/" + childName;
            walk(visited, context, found, persisted, skipped, child, childPath, hidden || childName.startsWith("."), depth + 1);
        }
    }
}
