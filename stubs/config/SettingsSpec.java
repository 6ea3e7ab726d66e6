// Stand-in for a library's settings value that a ConfigHolder carries.
package config;

public class SettingsSpec {
}
