/*
 * Copies a builder's settings and enabled values once, at construction; enabled is a boxed
 * Boolean.
 */
package app.norreren;

import config.ConfigBuilder;
import config.ConfigValue;

public final class ResolvedConfig {
    public final ConfigValue settings;
    public final Boolean enabled;

    public ResolvedConfig(ConfigBuilder builder) {
        this.settings = builder.settings;
        this.enabled = builder.enabled;
    }
}
