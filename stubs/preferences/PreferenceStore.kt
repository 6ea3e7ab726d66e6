// Stand-in for DataStore's preferences store: the store edits update, and a per-thread flag against nested edits.
package preferences

import storage.Store

class PreferenceStore(@JvmField val updater: Store) {
    @JvmField
    val editInProgress: ThreadLocal<Boolean> = ThreadLocal.withInitial { false }
}
