// Stand-in for media3's MediaSourceList.MediaSourceListInfoRefreshListener: told when the playlist needs a refresh.
package r2;

public interface g0_2 {
}
