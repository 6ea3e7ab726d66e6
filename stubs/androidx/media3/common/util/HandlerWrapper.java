// Stand-in for media3's HandlerWrapper: the handler events are posted on.
package androidx.media3.common.util;

public interface HandlerWrapper {
}
