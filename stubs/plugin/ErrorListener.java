// Stand-in for EmojiCompat's metadata loader callback: told the loaded font or the failure.
package plugin;

public interface ErrorListener {
    void onLoaded(Object font);

    void onFailed(Throwable t);
}
