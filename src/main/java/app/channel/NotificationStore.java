/*
 * Persists incoming push messages as JSON strings in SharedPreferences, each under its message id.
 * It also keeps a comma-separated id list capped at one hundred entries, evicting the oldest
 * first. The shared instance is created without a context, so its preferences come from the
 * application context on first use. saveMessage, loadMessage and removeMessage all go through
 * getPrefs and keep the id list and the per-message keys in step. The JSON helpers turn stored
 * objects back into nested HashMap and ArrayList values.
 */
package app.channel;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.norreren.AppContextHolder;
import app.norreren.MessageUtils;

import remote.IncomingMessage;

public final class NotificationStore {

    /**
     * Created by getInstance with the no-argument constructor, so its prefs starts null and is
     * filled by getPrefs.
     */
    public static NotificationStore instance;
    public SharedPreferences prefs;

    public NotificationStore(){}

    /**
     * Binds prefs to a different preferences file from the one getPrefs falls back to. getInstance
     * never calls this constructor.
     */
    public NotificationStore(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE);
        prefs = sharedPreferences;
        File noBackupFilesDir = context.getNoBackupFilesDir();
        File file = new File(noBackupFilesDir, "com.google.android.gms.appid-no-backup");
        if (!file.exists()){
            try {
                // A new marker file next to non-empty preferences means the data was restored from a backup.
                if (file.createNewFile()){
                    boolean empty;
                    // Reads and clears hold this object's lock. A marker file that already exists
                    // skips the whole check.
                    synchronized (this){
                        empty = sharedPreferences.getAll().isEmpty();
                    }
                    if (!empty){
                        Log.i("FirebaseMessaging", "App restored, clearing state");
                        synchronized (this){
                            sharedPreferences.edit().clear().commit();
                        }
                    }
                }
            } catch (IOException e){
                // Failing to create the marker is only logged at debug level, and the preferences
                // are left as they are.
                if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)){
                    Log.d("FirebaseMessaging", "Error creating file in no backup dir: " + e.getMessage());
                }
            }
        }
    }

    /**
     * Returns the shared store, creating it without a context on the first call.
     */
    public static NotificationStore getInstance(){
        if (instance == null){
            instance = new NotificationStore();
        }
        return instance;
    }

    public SharedPreferences getPrefs(){
        // Preferences are resolved on first use from AppContextHolder's application context, which
        // must be set by then.
        if (prefs == null){
            prefs = AppContextHolder.applicationContext.getSharedPreferences("io.flutter.plugins.firebase.messaging", Context.MODE_PRIVATE);
        }
        return prefs;
    }

    public void saveMessage(IncomingMessage message){
		    JSONObject messageMap = new JSONObject(MessageUtils.toMap(message));
        String json = messageMap.toString();
        String uniqueId = message.getMessageId();
        // The message JSON is written under its id before the id list is updated, so a repeated id
        // overwrites the earlier JSON.
        getPrefs().edit().putString(uniqueId, json).apply();

        // The list stores each id followed by a comma. For example, "a,b," with "c" appended gives
        // "a,b,c,".
        String savedIds = getPrefs().getString("notification_ids", "");
        savedIds += message.getMessageId() + ",";
        // split drops the trailing empty piece, so "a,b,c," counts three ids. At 101 ids the
        // oldest is deleted from preferences and from the list, leaving one hundred.
        ArrayList<String> list = new ArrayList<>(Arrays.asList(savedIds.split(",")));
        if (list.size() > 100){
            String toDelete = list.get(0);
            getPrefs().edit().remove(toDelete).apply();
            savedIds = savedIds.replace(toDelete + ",", "");
        }
        getPrefs().edit().putString("notification_ids", savedIds).apply();
    }

    public HashMap loadMessage(String identifier){
        // Returns null both for an unknown id and for stored text that fails to parse.
        String message = getPrefs().getString(identifier, null);
        if (message != null) {
            try{
                HashMap<String, Object> result = new HashMap<>(1);
                JSONObject messageMap = new JSONObject(message);
                HashMap<String, Object> map = jsonObjectToMap(messageMap);
                // The parsed fields are nested under "message", with "to" set to the lookup id,
                // overwriting any stored "to" field.
                map.put("to", identifier);
                result.put("message", map);
                return result;
            }catch (JSONException e){
                e.printStackTrace();
            }
        }
        return null;
    }

    public void removeMessage(String identifier){
        getPrefs().edit().remove(identifier).apply();
        String savedIds = getPrefs().getString("notification_ids", "");
        // An empty list string is left alone. Otherwise every occurrence of the id followed by a
        // comma is cut from it.
        if (!savedIds.isEmpty()){
            savedIds = savedIds.replace(identifier.concat(","), "");
            getPrefs().edit().putString("notification_ids", savedIds).apply();
        }
    }

    /**
     * Joins sender and topic as from|T|topic|*. For example, "s" and "news" give "s|T|news|*".
     */
    public static String buildTopicKey(String from, String topic){
        StringBuilder builder = new StringBuilder();
        builder.append(from).append("|T|").append(topic).append("|*");
        return builder.toString();
    }

    /**
     * Recursively turns nested objects into HashMaps and arrays into ArrayLists. Other values,
     * including JSONObject.NULL, are kept as returned.
     */
    public static HashMap<String, Object> jsonObjectToMap(JSONObject jsonObject) throws JSONException {
        HashMap<String, Object> map = new HashMap<>();
        Iterator<String> keys = jsonObject.keys();
        while(keys.hasNext()){
            String key = keys.next();
            Object value = jsonObject.get(key);

            if(value instanceof JSONArray) {
                value = jsonArrayToList((JSONArray) value);
            }else if(value instanceof JSONObject) {
                value = jsonObjectToMap((JSONObject) value);
            }
            map.put(key, value);
        }
        return map;
    }

    /**
     * The array counterpart of jsonObjectToMap, which keeps element order.
     */
    public static ArrayList jsonArrayToList(JSONArray array) throws JSONException {
        ArrayList list = new ArrayList();
        for (int i = 0; i < array.length(); i++) {
            Object value = array.get(i);
            if (value instanceof JSONArray) {
                value = jsonArrayToList((JSONArray) value);
            }
            else if (value instanceof JSONObject) {
                value = jsonObjectToMap((JSONObject) value);
            }
            list.add(value);
        }
        return list;
    }

}
