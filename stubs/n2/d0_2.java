// Stand-in for media3's HandlerWrapper: the handler events are posted on.
package n2;

public interface d0_2 {
}
