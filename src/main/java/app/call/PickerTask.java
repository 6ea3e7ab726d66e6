package app.call;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.provider.DocumentsContract;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import app.channel.DispatchTask;
import app.picker.FilePickerSession;
import app.norreren.FolderWalker;

/**
 * One runnable with two roles, chosen by kind: 0 processes a picker result, 1 forwards a call to
 * the owner.
 */
public final class PickerTask implements Runnable {
    public final int kind;
    public final Object payload;
    public final Object data;
    public final Object context;
    public final int requestId;
    public final Object callback;

    /**
     * kind 1: the fields are reused to carry the forwarded arguments.
     */
    public PickerTask(r2.t0 owner, Pair pair, h3.v_2 info, e3.g_2 details, int code) {
        this.kind = 1;
        this.payload = owner;
        this.data = pair;
        this.context = info;
        this.callback = details;
        this.requestId = code;
    }

    /**
     * kind 0: the result of a file or folder picker for the given request.
     */
    public PickerTask(String selectionType, Intent intent, FilePickerSession filePickerSession, int requestId, tb.p_2 result) {
        this.kind = 0;
        this.payload = selectionType;
        this.data = intent;
        this.context = filePickerSession;
        this.requestId = requestId;
        this.callback = result;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                String selectionType = (String) this.payload;
                Intent intent = (Intent) this.data;
                FilePickerSession filePickerSession = (FilePickerSession) this.context;
                int request = this.requestId;
                ub.q_2 result = (ub.q_2) this.callback;
                try {
                    zc.n_2 skipped = new zc.n_2();
                    ArrayList selected = new ArrayList();
                    // Folder picks walk the tree from its root document. Each file found gets an
                    // identity added to its map.
                    if (zc.h_2.a(selectionType, "folder")) {
                        Uri treeUri = intent.getData();
                        if (treeUri != null) {
                            boolean persisted = FilePickerSession.persistPermission(intent, filePickerSession, treeUri);
                            Uri uri = DocumentsContract.buildDocumentUriUsingTree(treeUri, DocumentsContract.getTreeDocumentId(treeUri));
                            Object nameValue = filePickerSession.queryMetadata(uri).get("name");
                            String folderName = (String) nameValue;
                            DocumentNode root = new DocumentNode(uri.toString(), folderName, true, null);
                            FolderScanContext scanContext = new FolderScanContext(request, filePickerSession, treeUri);
                            ArrayList found = new ArrayList();
                            zc.n_2 folderSkipped = new zc.n_2();
                            FolderWalker.walk(new LinkedHashSet(), scanContext, found, persisted, folderSkipped, root, folderName, false, 0);
                            int folderSkippedCount = folderSkipped.X;
                            ArrayList withIdentity = new ArrayList(lc.m_2.g(found));
                            Iterator it = found.iterator();
                            while (it.hasNext()) {
                                Map map = (Map) it.next();
                                Object uriValue = map.get("uri");
                                String uriString = (String) uriValue;
                                Uri parse = Uri.parse(uriString);
                                Map identity = Collections.singletonMap("identity", FilePickerSession.identityOf(parse));
                                withIdentity.add(lc.v_2.d(map, identity));
                            }
                            selected.addAll(withIdentity);
                            // Files skipped inside the folder add to the overall skipped count.
                            skipped.X += folderSkippedCount;
                        } else {
                            // A folder pick without a tree URI fails with picker_unavailable.
                            throw new PickerException("picker_unavailable");
                        }
                    } else {
                        List uris;
                        // Multiple picks arrive in ClipData; a single pick arrives in the intent
                        // data.
                        if (intent.getClipData() != null) {
                            ClipData clipData = intent.getClipData();
                            int itemCount = clipData.getItemCount();
                            ArrayList clipUris = new ArrayList();
                            for (int index = 0; index < itemCount; index++) {
                                clipUris.add(clipData.getItemAt(index).getUri());
                            }
                            uris = clipUris;
                        } else {
                            Uri single = intent.getData();
                            uris = single != null ? lc.l_2.b(single) : lc.s_2.X;
                        }
                        for (Uri fileUri : (List<Uri>) lc.k_2.B(lc.k_2.F(uris))) {
                            boolean persisted = FilePickerSession.persistPermission(intent, filePickerSession, fileUri);
                            Map metadata = filePickerSession.queryMetadata(fileUri);
                            Object nameValue = metadata.get("name");
                            String fileName = (String) nameValue;
                            boolean accepted = false;
                            // "excel", "replacement" and any other selection type each accept
                            // different file names.
                            if (zc.h_2.a(selectionType, "excel")) {
                                if (hd.o.d(fileName, ".xlsx", true) && !hd.o.f(fileName, "~$", false)) {
                                    accepted = true;
                                }
                            } else if (zc.h_2.a(selectionType, "replacement")) {
                                accepted = hd.o.d(fileName, ".pdf", true);
                            } else if (hd.o.d(fileName, ".pdf", true) || hd.o.d(fileName, ".zip", true)) {
                                accepted = true;
                            }
                            // Files of the wrong type and resource-fork files are counted as skipped.
                            if (accepted && !hd.o.f(fileName, "._", false)) {
                                kc.g_2[] entries = new kc.g_2[3];
                                entries[0] = new kc.g_2("uri", fileUri.toString());
                                entries[1] = new kc.g_2("identity", FilePickerSession.identityOf(fileUri));
                                entries[2] = new kc.g_2("persisted", Boolean.valueOf(persisted));
                                selected.add(lc.v_2.d(metadata, lc.v_2.c(entries)));
                            } else {
                                skipped.X++;
                            }
                        }
                    }
                    // Results are delivered on the main handler only if no newer pick has started.
                    // A stale pick is thrown as cancelled.
                    if (request == ((AtomicInteger) filePickerSession.requestGeneration).get()) {
                        ((Handler) filePickerSession.mainHandler).post(new DispatchTask(result, selected, skipped, 4));
                        return;
                    }
                    // The throw is caught below, so cancellations and all other failures report
                    // through the same error callback.
                    throw new PickerException("cancelled");
                } catch (Exception e) {
                    ((Handler) ((FilePickerSession) this.context).mainHandler).post(new app.camera.DispatchRunnable(result, PickerException.codeOf(e), 28));
                    // Returning here keeps case 0 from falling through into the default branch.
                    return;
                }
            // kind 1 passes the pair's parts and the remaining fields to the owner, in that order.
            default:
                r2.t0 owner = (r2.t0) this.payload;
                Pair pair = (Pair) this.data;
                h3.v_2 info = (h3.v_2) this.context;
                e3.g_2 details = (e3.g_2) this.callback;
                int code = this.requestId;
                ((s2.e_2) owner.b.i).d((Integer) pair.first, (h3.d0_2) pair.second, info, details, code);
                return;
        }
    }
}
