// Stand-in for media3's BaseMediaSource: keeps its callers, enabled callers and event listener lists.
package androidx.media3.exoplayer.source;

import androidx.media3.datasource.TransferListener;
import androidx.media3.exoplayer.analytics.PlayerId;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;

import java.util.ArrayList;
import java.util.HashSet;

public abstract class BaseMediaSource {
    public final MediaSourceEventListener.EventDispatcher eventDispatcher = new MediaSourceEventListener.EventDispatcher();
    public final DrmSessionEventListener.EventDispatcher drmEventDispatcher = new DrmSessionEventListener.EventDispatcher();
    public final ArrayList<MediaSource.MediaSourceCaller> mediaSourceCallers = new ArrayList<>();
    public final HashSet<MediaSource.MediaSourceCaller> enabledMediaSourceCallers = new HashSet<>();
    public TransferListener mediaTransferListener;
    public PlayerId playerId;

    // The caller is added and enabled.
    public void prepareSource(MediaSource.MediaSourceCaller caller, TransferListener mediaTransferListener, PlayerId playerId) {
        // Unlike media3, this stub only records the arguments and the caller; it never calls
        // prepareSourceInternal and never reports an existing timeline to the caller.
        this.mediaTransferListener = mediaTransferListener;
        this.playerId = playerId;
        mediaSourceCallers.add(caller);
        enabledMediaSourceCallers.add(caller);
    }

    public void disable(MediaSource.MediaSourceCaller caller) {
        enabledMediaSourceCallers.remove(caller);
    }

    // Once no caller is left, the player binding is dropped.
    public void releaseSource(MediaSource.MediaSourceCaller caller) {
        mediaSourceCallers.remove(caller);
        enabledMediaSourceCallers.remove(caller);
        // media3 also calls releaseSourceInternal once the last caller leaves; this stub does not.
        if (mediaSourceCallers.isEmpty()) {
            mediaTransferListener = null;
            playerId = null;
        }
    }

    public void removeEventListener(Object listener) {
        eventDispatcher.listenerAndHandlers.removeIf(item -> item.listener == listener);
    }

    public void removeDrmEventListener(Object listener) {
        drmEventDispatcher.listenerAndHandlers.removeIf(item -> item.listener == listener);
    }

    public abstract void releasePeriod(MediaPeriod period);
}
