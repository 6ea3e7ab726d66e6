/*
 * Carries one SettingsSpec in a final field and has no behaviour.
 */
package app.camera;

import config.SettingsSpec;

public final class ConfigHolder {
    public final SettingsSpec config;

    public ConfigHolder(SettingsSpec config) {
        this.config = config;
    }
}
