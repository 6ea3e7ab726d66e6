// Stand-in for media3's API 31 display-info callback: tells 5G NSA (10) from 4G (5) and reports it once.
package player;

import android.content.Context;
import android.telephony.TelephonyCallback;
import android.telephony.TelephonyDisplayInfo;
import android.telephony.TelephonyManager;

public final class NetworkCallbacks extends TelephonyCallback implements TelephonyCallback.DisplayInfoListener {
    public final NetworkTypeObserver observer;
    public final TelephonyManager telephony;

    NetworkCallbacks(NetworkTypeObserver observer, TelephonyManager telephony) {
        this.observer = observer;
        this.telephony = telephony;
    }

    public static void register(Context context, NetworkTypeObserver observer) {
        try {
            TelephonyManager telephony = (TelephonyManager) context.getSystemService("phone");
            NetworkCallbacks callback = new NetworkCallbacks(observer, telephony);
            telephony.registerTelephonyCallback(context.getMainExecutor(), callback);
        } catch (RuntimeException e) {
            // Without READ_PHONE_STATE the type stays 4G.
            observer.onNetworkTypeChanged(5);
        }
    }

    @Override
    public void onDisplayInfoChanged(TelephonyDisplayInfo info) {
        int override = info.getOverrideNetworkType();
        // Overrides 3, 4 and 5 (NR_NSA, NR_NSA_MMWAVE, NR_ADVANCED) mean 5G non-standalone.
        boolean is5gNsa = override == 3 || override == 4 || override == 5;
        observer.onNetworkTypeChanged(is5gNsa ? 10 : 5);
        telephony.unregisterTelephonyCallback(this);
    }
}
