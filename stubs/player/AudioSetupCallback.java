// Stand-in for media3's audio-manager setup callback: runs once the AudioManager is fetched.
package player;

public interface AudioSetupCallback {
    void onReady();
}
