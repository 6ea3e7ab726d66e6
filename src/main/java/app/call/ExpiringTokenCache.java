/*
 * One value slot that serves two roles. For handledCalls it holds an expiry map that remembers
 * identities for one minute, capped at 128 entries. For the shared instance it holds the current
 * lock owner, which release clears only for that owner.
 */
package app.call;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.collections.CollectionsKt;

public final class ExpiringTokenCache {
  public static final ExpiringTokenCache shared = new ExpiringTokenCache();
  // Either the expiry map of handled identities or the current lock owner.
  public Object value;

  public void remember(CallIdentity identity) {
    long now = ((Number) ElapsedRealtimeFunction.ELAPSED_REALTIME.invoke()).longValue();
    LinkedHashMap expiries = (LinkedHashMap) this.value;
    Iterator iterator = expiries.entrySet().iterator();
    while (iterator.hasNext()) {
      Map.Entry entry = (Map.Entry) iterator.next();
      if (((Number) entry.getValue()).longValue() <= now) {
        iterator.remove();
      }
    }
    // Expiry is elapsed realtime plus 60000 ms; remembered at 1000 ms, an identity is dropped once
    // now reaches 61000.
    expiries.put(identity, ((Number) ElapsedRealtimeFunction.ELAPSED_REALTIME.invoke()).longValue() + 60000);
    // The first key is the earliest inserted; remembering an identity again keeps its original
    // position.
    if (expiries.size() > 128) {
      Set keys = expiries.keySet();
      expiries.remove(CollectionsKt.first(keys));
    }
  }

  public synchronized void release(Object token) {
    // Compares by reference, so only the exact owner object frees the slot.
    if (this.value == token) {
      this.value = null;
    }
  }
}
