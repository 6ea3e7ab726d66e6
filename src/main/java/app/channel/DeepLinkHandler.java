package app.channel;

import android.app.Activity;
import android.content.Intent;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

import app.dispatch2.DispatchRunner;

/**
 * Holds what a request hands on: primary, extra and secondary. For the child-alert channel primary
 * is the activity and extra the payloads that notification taps delivered, waiting for takePending;
 * for an upload, primary is the URL, extra the API key and secondary the batch; the process-wide
 * instance carries the engine's loader (dispatcher).
 */
public final class DeepLinkHandler {
    private static DeepLinkHandler instance;
    public final Object primary;
    public final Object extra;
    public final Object secondary;
    public Object dispatcher;

    public DeepLinkHandler(Object primary, Object extra) {
        this(primary, extra, null);
    }

    public DeepLinkHandler(Object primary, Object extra, Object secondary) {
        this.primary = primary;
        this.extra = extra;
        this.secondary = secondary;
    }

    public static synchronized DeepLinkHandler getInstance() {
        if (instance == null) {
            instance = new DeepLinkHandler(null, null);
            instance.dispatcher = new DispatchRunner();
        }
        return instance;
    }

    /**
     * Queues the child-alert payload a notification tap put on the intent. The extra is removed, so
     * onNewIntent and the onPostResume that follows it queue one tap once.
     */
    public void handle(Intent intent) {
        String raw = intent.getStringExtra("briladex_child_alert_payload");
        if (raw == null) return;
        intent.removeExtra("briladex_child_alert_payload");
        LinkedHashMap payload = decodeUpdate(raw);
        if (payload != null) ((ArrayList) extra).add(payload);
    }

    /** A JSON object of the notifier's payload as a map of strings; null when it is not one. */
    public static LinkedHashMap decodeUpdate(String raw) {
        try {
            JSONObject json = new JSONObject(raw);
            LinkedHashMap map = new LinkedHashMap();
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, json.optString(key));
            }
            return map;
        } catch (Exception malformed) {
            return null;
        }
    }

    /** Starts an intent from the activity this handler was made with. */
    public void launch(Intent intent) {
        ((Activity) primary).startActivity(intent);
    }
}
