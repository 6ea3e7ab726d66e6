/*
 * Runs one of two unrelated jobs, chosen by kind, which the constructor used sets. Kind 0 turns a
 * document-picker result into a list of file maps. A folder choice is walked with FolderWalker;
 * other choices are filtered by file extension for the selection type. The result goes through the
 * session's mainHandler, either as a DispatchTask carrying the selected maps and skipped count or
 * as an error code. Any other kind forwards a load-started event to an AnalyticsCollector. The
 * generic fields hold different types for each kind, and run casts them back accordingly.
 */
package app.call;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import androidx.media3.exoplayer.MediaSourceList.ForwardingEventListener;
import androidx.media3.exoplayer.analytics.AnalyticsCollector;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSource;

import app.channel.DispatchTask;
import app.picker.FilePickerSession;
import app.norreren.FolderWalker;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Ref;
import io.flutter.plugin.common.MethodChannel;

public final class PickerTask implements Runnable {
    /**
     * 0 for the picker job; run treats every other value as the load-event job.
     */
    public final int kind;
    public final Object payload;
    public final Object data;
    public final Object context;
    public final int requestId;
    public final Object callback;

    /**
     * Stores the owner in payload, the pair in data, the load info in context, the load data in
     * callback and the code in requestId; run unpacks them in the same slots.
     */
    public PickerTask(ForwardingEventListener owner, Pair pair, LoadEventInfo info, MediaLoadData details, int code) {
        this.kind = 1;
        this.payload = owner;
        this.data = pair;
        this.context = info;
        this.callback = details;
        this.requestId = code;
    }

    /**
     * Picker job: requestId is the session generation when the picker was opened, and result is
     * completed exactly once from the main handler.
     */
    public PickerTask(String selectionType, Intent intent, FilePickerSession filePickerSession, int requestId, MethodChannel.Result result) {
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
                MethodChannel.Result result = (MethodChannel.Result) this.callback;
                try {
                    // Held in a Ref so the same counter object can be passed on to DispatchTask.
                    Ref.IntRef skipped = new Ref.IntRef();
                    ArrayList selected = new ArrayList();
                    if (Intrinsics.areEqual(selectionType, "folder")) {
                        Uri treeUri = intent.getData();
                        if (treeUri != null) {
                            // Whether the read permission was persisted is passed on to the walker
                            // for every file it finds.
                            boolean persisted = FilePickerSession.persistPermission(intent, filePickerSession, treeUri);
                            // Turns the tree URI into the document URI of the chosen folder
                            // itself, so its display name can be queried.
                            Uri uri = DocumentsContract.buildDocumentUriUsingTree(treeUri, DocumentsContract.getTreeDocumentId(treeUri));
                            String folderName = (String) filePickerSession.queryMetadata(uri).get("name");
                            DocumentNode root = new DocumentNode(uri.toString(), folderName, true, null);
                            FolderScanContext scanContext = new FolderScanContext(request, filePickerSession, treeUri);
                            ArrayList found = new ArrayList();
                            Ref.IntRef folderSkipped = new Ref.IntRef();
                            // Fills found with file maps and folderSkipped with the number of
                            // entries it left out; the visited set starts empty.
                            FolderWalker.walk(new LinkedHashSet(), scanContext, found, persisted, folderSkipped, root, folderName, false, 0);
                            int folderSkippedCount = folderSkipped.element;
                            ArrayList withIdentity = new ArrayList(CollectionsKt.collectionSizeOrDefault(found, 10));
                            Iterator it = found.iterator();
                            while (it.hasNext()) {
                                Map map = (Map) it.next();
                                Uri parse = Uri.parse((String) map.get("uri"));
                                // Adds an identity for each file's URI alongside the entries the
                                // walker produced.
                                Map identity = Collections.singletonMap("identity", FilePickerSession.identityOf(parse));
                                withIdentity.add(MapsKt.plus(map, identity));
                            }
                            selected.addAll(withIdentity);
                            skipped.element += folderSkippedCount;
                        } else {
                            // A folder result without a URI is reported as "picker_unavailable"
                            // through the catch below.
                            throw new PickerException("picker_unavailable");
                        }
                    } else {
                        List uris;
                        // Multi-select results arrive as ClipData; a single pick arrives as the
                        // intent's data, and no data gives an empty list.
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
                            uris = single != null ? CollectionsKt.listOf(single) : CollectionsKt.emptyList();
                        }
                        // toSet removes repeated URIs while keeping first-seen order, e.g. [a, b,
                        // a] becomes [a, b], so a file picked twice is listed once.
                        for (Uri fileUri : (List<Uri>) CollectionsKt.toList(CollectionsKt.toSet(uris))) {
                            boolean persisted = FilePickerSession.persistPermission(intent, filePickerSession, fileUri);
                            Map metadata = filePickerSession.queryMetadata(fileUri);
                            String fileName = (String) metadata.get("name");
                            boolean accepted = false;
                            // "excel" accepts names ending in .xlsx in any case unless they start
                            // with "~$"; "replacement" accepts .pdf; every other type accepts .pdf
                            // or .zip. Example: "Report.XLSX" is kept, "~$Report.xlsx" is skipped.
                            if (Intrinsics.areEqual(selectionType, "excel")) {
                                if (StringsKt.endsWith(fileName, ".xlsx", true) && !StringsKt.startsWith(fileName, "~$", false)) {
                                    accepted = true;
                                }
                            } else if (Intrinsics.areEqual(selectionType, "replacement")) {
                                accepted = StringsKt.endsWith(fileName, ".pdf", true);
                            } else if (StringsKt.endsWith(fileName, ".pdf", true) || StringsKt.endsWith(fileName, ".zip", true)) {
                                accepted = true;
                            }
                            // Files of the wrong type and resource-fork files are counted as skipped.
                            if (accepted && !StringsKt.startsWith(fileName, "._", false)) {
                                kotlin.Pair[] entries = new kotlin.Pair[3];
                                entries[0] = new kotlin.Pair("uri", fileUri.toString());
                                entries[1] = new kotlin.Pair("identity", FilePickerSession.identityOf(fileUri));
                                entries[2] = new kotlin.Pair("persisted", Boolean.valueOf(persisted));
                                // Metadata is merged with uri, identity and persisted; these three
                                // override metadata entries of the same name.
                                selected.add(MapsKt.plus(metadata, MapsKt.mapOf(entries)));
                            } else {
                                skipped.element++;
                            }
                        }
                    }
                    // Results are delivered only if no newer picker request has started; otherwise
                    // this request counts as cancelled.
                    if (request == filePickerSession.requestGeneration.get()) {
                        filePickerSession.mainHandler.post(new DispatchTask(result, selected, skipped, 4));
                        return;
                    }
                    // Thrown inside the try so it reaches the same error path and is reported with
                    // the code codeOf gives.
                    throw new PickerException("cancelled");
                } catch (Exception e) {
                    ((FilePickerSession) this.context).mainHandler.post(new app.camera.DispatchRunnable(result, PickerException.codeOf(e), 28));
                    return;
                }
            default:
                ForwardingEventListener owner = (ForwardingEventListener) this.payload;
                Pair pair = (Pair) this.data;
                LoadEventInfo info = (LoadEventInfo) this.context;
                MediaLoadData details = (MediaLoadData) this.callback;
                // The pair holds a window index first and a media period id second, and both are
                // passed to onLoadStarted together with the load info.
                int code = this.requestId;
                ((AnalyticsCollector) owner.outer.eventListener).onLoadStarted((Integer) pair.first, (MediaSource.MediaPeriodId) pair.second, info, details, code);
                return;
        }
    }
}
