// Stand-in for media3's MediaSource: its MediaPeriodId (the uid of a period), MediaSourceCaller (what a source is prepared for) and Factory (builds sources of one content type).
package androidx.media3.exoplayer.source;

public interface MediaSource {
    interface Factory {
    }

    interface MediaSourceCaller {
    }

    final class MediaPeriodId {
        public final Object periodUid;

        public MediaPeriodId(Object periodUid) {
            this.periodUid = periodUid;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof MediaPeriodId && ((MediaPeriodId) o).periodUid.equals(periodUid);
        }

        @Override
        public int hashCode() {
            return periodUid.hashCode();
        }
    }
}
