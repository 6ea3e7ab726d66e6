/*
 * Checks how TaskRunnable kind 12 sets the integer networkType on a NetworkTypeObserver, reached
 * through a NetworkReceiver, from the active connection that Robolectric's ConnectivityManager
 * reports. typeOf installs a NetworkInfo, runs the task on the test thread and reads the observer
 * afterwards. One shared observer keeps its value between calls, and the second test relies on
 * that.
 */
package app.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.telephony.TelephonyManager;

import network.NetworkReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowTelephonyManager;

import player.NetworkCallbacks;
import player.NetworkTypeObserver;

/** TaskRunnable kind 12: the active connection as a network type code. */
@RunWith(RobolectricTestRunner.class)
public class NetworkTypeTest {
    /**
     * One context and one observer per test instance; each typeOf call overwrites what the
     * previous one set, unless the task leaves the value alone.
     */
    final Context context = RuntimeEnvironment.getApplication();
    final NetworkTypeObserver observer = new NetworkTypeObserver();

    int typeOf(NetworkInfo info) {
        // Replaces the shadow's active network; null means there is no active connection at all.
        Shadows.shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(info);
        // run() is called directly, so any type the task sets is already on the observer when it
        // returns.
        new TaskRunnable(new NetworkReceiver(observer, 1), context, 12).run();
        return observer.networkType;
    }

    static NetworkInfo connected(int type, int subtype) {
        // A connected, available NetworkInfo; for mobile connections the subtype is what selects
        // the code.
        return ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, subtype, true, NetworkInfo.State.CONNECTED);
    }

    @Test
    public void connectionsMapToNetworkTypes() {
        assertEquals(2, typeOf(connected(ConnectivityManager.TYPE_WIFI, 0)));
        // No active network and a disconnected Wi-Fi connection both give 1.
        assertEquals(1, typeOf(null));
        assertEquals(7, typeOf(connected(ConnectivityManager.TYPE_ETHERNET, 0)));
        assertEquals(1, typeOf(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED)));
        assertEquals(8, typeOf(connected(ConnectivityManager.TYPE_BLUETOOTH, 0)));
        // Mobile types by subtype: 2G, 3G, 5G SA, unknown.
        assertEquals(3, typeOf(connected(ConnectivityManager.TYPE_MOBILE, 2)));
        assertEquals(4, typeOf(connected(ConnectivityManager.TYPE_MOBILE, 10)));
        assertEquals(9, typeOf(connected(ConnectivityManager.TYPE_MOBILE, 20)));
        // Subtype 0 is the unknown mobile case and maps to 6.
        assertEquals(6, typeOf(connected(ConnectivityManager.TYPE_MOBILE, 0)));
    }

    @Test
    public void fourGOnApi31IsLeftToTheDisplayInfoCallback() {
        // Sets the observer to 2 first, so the next line can show that the mobile run leaves it
        // alone.
        assertEquals(2, typeOf(connected(ConnectivityManager.TYPE_WIFI, 0)));
        // Mobile subtype 13 sets no type itself: typeOf still reads the 2 left by the Wi-Fi run,
        // and a telephony callback is registered instead.
        assertEquals(2, typeOf(connected(ConnectivityManager.TYPE_MOBILE, 13)));
        ShadowTelephonyManager telephony = Shadows.shadowOf(context.getSystemService(TelephonyManager.class));
        assertTrue(telephony.getLastTelephonyCallback() instanceof NetworkCallbacks);
        // Display info with network type 13 and override 0 is what the registered callback turns
        // into code 5.
        telephony.setTelephonyDisplayInfo(ShadowTelephonyManager.createTelephonyDisplayInfo(13, 0));
        // The callback's delivery is posted to the main looper; idle() runs it before the
        // assertion.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, observer.networkType);
    }
}
