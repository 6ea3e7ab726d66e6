// Stand-in for a config library's builder: the settings and flag a ResolvedConfig copies.
package config;

public final class ConfigBuilder {
    public ConfigValue settings;
    public Boolean enabled;
}
