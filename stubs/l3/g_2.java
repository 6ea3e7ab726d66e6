// Stand-in for media3's TransferListener: told of data transfers of a prepared source.
package l3;

public interface g_2 {
}
