// Stand-in for an unresolved library's setup state: the settings it carries.
package setup;

import core.Settings;

public final class SetupState {
    public final Settings settings;

    public SetupState(Settings settings) {
        this.settings = settings;
    }
}
