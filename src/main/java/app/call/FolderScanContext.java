package app.call;

import android.net.Uri;

import app.picker.FilePickerSession;

/**
 * What the folder walk shares at every level: the pick's request number (checked against the
 * session's counter, so a superseded walk stops), the session for its content resolver, and the
 * tree URI every child URI is built from.
 */
public final class FolderScanContext {
    public final int request;
    public final FilePickerSession session;
    public final Uri treeUri;

    public FolderScanContext(int request, FilePickerSession session, Uri treeUri) {
        this.request = request;
        this.session = session;
        this.treeUri = treeUri;
    }
}
