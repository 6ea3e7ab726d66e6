// Stand-in for media3's MediaSourceList's nested types (the list itself is CallSessionManager's playback use): the source holders, each child source's caller and event listener, and the refresh listener.
package androidx.media3.exoplayer;

import androidx.media3.exoplayer.source.BaseMediaSource;
import androidx.media3.exoplayer.source.MaskingMediaSource;
import androidx.media3.exoplayer.source.MediaSource;

import java.util.ArrayList;

public final class MediaSourceList {
    // Told when the playlist needs a refresh.
    public interface MediaSourceListInfoRefreshListener {
    }

    // A masking source, its uid, active period ids, first window index and removed flag.
    public static final class MediaSourceHolder {
        public final MaskingMediaSource mediaSource;
        public final Object uid = new Object();
        public final ArrayList<MediaSource.MediaPeriodId> activeMediaPeriodIds = new ArrayList<>();
        public int firstWindowIndexInChild;
        public boolean isRemoved;

        public MediaSourceHolder(MaskingMediaSource mediaSource) {
            this.mediaSource = mediaSource;
        }
    }

    // The caller a holder's source is prepared, enabled and released for.
    public static final class ChildSourceCaller implements MediaSource.MediaSourceCaller {
        public ChildSourceCaller(app.call.CallSessionManager list) {
        }
    }

    // A holder's listener; outer.eventListener is the list's event listener (the analytics collector).
    public static final class ForwardingEventListener {
        public final EnclosingList outer;

        public ForwardingEventListener(app.call.CallSessionManager list, MediaSourceHolder holder) {
            this.outer = new EnclosingList(list);
        }

        // The enclosing list as the listener sees it.
        public static final class EnclosingList {
            public final Object eventListener;

            EnclosingList(app.call.CallSessionManager list) {
                this.eventListener = list.activeAccountId;
            }
        }
    }

    // A holder's source with its caller and event listener.
    public static final class MediaSourceAndListener {
        public final BaseMediaSource mediaSource;
        public final ChildSourceCaller caller;
        public final ForwardingEventListener eventListener;

        public MediaSourceAndListener(BaseMediaSource mediaSource, ChildSourceCaller caller, ForwardingEventListener eventListener) {
            this.mediaSource = mediaSource;
            this.caller = caller;
            this.eventListener = eventListener;
        }
    }
}
