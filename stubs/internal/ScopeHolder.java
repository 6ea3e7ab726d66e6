// Stand-in for kotlinx-coroutines' scope owner: holds a scope to cancel on teardown.
package internal;

import kotlinx.coroutines.CoroutineScope;

public final class ScopeHolder {
    public final CoroutineScope scope;

    public ScopeHolder(CoroutineScope scope) {
        this.scope = scope;
    }
}
