// Stand-in for a config library's settings value: what a resolved config carries.
package config;

public final class ConfigValue {
}
