// Stand-in for media3's TransferListener: told of data transfers of a prepared source.
package androidx.media3.datasource;

public interface TransferListener {
}
