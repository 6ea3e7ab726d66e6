package app.call;

import enums.ArrayEntryList;
import enums.EntryList;

public enum CallCommand {
  OPEN,
  ANSWER,
  DECLINE,
  HANGUP;

  /**
   * Built once from values() and shared by all callers.
   */
  private static final EntryList ENTRIES = new ArrayEntryList(values());

  public static EntryList getEntries() {
    return ENTRIES;
  }
}
