/*
 * Streams connectivity to an event channel as a Boolean that is true only for a network with both
 * internet and validated capabilities. onListen registers a default-network callback and emits the
 * current state. System callbacks are re-posted to the main-thread handler and are applied only if
 * they carry the current generation. Cancelling, or listening again, resets everything, so results
 * from an earlier registration are dropped.
 */
package app.call;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Handler;
import android.os.Looper;
import kotlin.jvm.internal.Intrinsics;
import io.flutter.plugin.common.EventChannel;

public final class NetworkMonitor implements EventChannel.StreamHandler {
    public final ConnectivityManager connectivityManager;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public EventChannel.EventSink eventSink;
    public NetworkMonitorCallback callback;
    public Network activeNetwork;
    public Boolean lastValue;
    // Bumped on every reset so callbacks from an old registration are ignored.
    public int generation;
    public NetworkMonitor(Context context) {
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }
    public void emitConnected(boolean connected) {
        // Duplicate values are suppressed; since reset clears lastValue, the first value after
        // each listen is always sent.
        if (!Intrinsics.areEqual(lastValue, (Object) connected)) {
            lastValue = connected;
            EventChannel.EventSink sink = eventSink;
            if (sink != null) sink.success(connected);
        }
    }
    public void reset() {
        generation++;
        NetworkMonitorCallback current = callback;
        if (current != null) {
            try {
                connectivityManager.unregisterNetworkCallback(current);
            } catch (Throwable ignored) {}
        }
        callback = null; eventSink = null; activeNetwork = null; lastValue = null;
    }
    @Override public void onCancel(Object arguments) { reset(); }
    @Override public void onListen(Object arguments, EventChannel.EventSink events) {
        ConnectivityManager manager = connectivityManager;
        EventChannel.EventSink sink = events;
        // The old registration is torn down before the new sink is installed, because reset clears
        // eventSink.
        reset(); eventSink = sink;
        int currentGeneration = generation;
        NetworkMonitorCallback current = new NetworkMonitorCallback(this, currentGeneration);
        try {
            callback = current; manager.registerDefaultNetworkCallback(current);
            activeNetwork = manager.getActiveNetwork();
            Network network = activeNetwork;
            NetworkCapabilities capabilities = network != null
                ? manager.getNetworkCapabilities(network) : null;
            emitConnected(capabilities != null
                && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED));
        } catch (Exception ignored) {
            // If registration or the first read throws, the error goes to the listener's sink, and
            // reset then unregisters the callback and clears the sink.
            sink.error("network_monitor_unavailable", "Pemantauan koneksi tidak tersedia.", null);
            reset();
        }
    }
}
