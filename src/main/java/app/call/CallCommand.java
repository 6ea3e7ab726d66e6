/*
 * The four commands a call request can carry; ENTRIES lists them in declaration order.
 */
package app.call;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CallCommand {
  OPEN,
  ANSWER,
  DECLINE,
  HANGUP;

  private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

  public static EnumEntries getEntries() {
    return ENTRIES;
  }
}
