// Stand-in for a config library's settings value: what a resolved config carries.
package app.norreren;

public final class ConfigValue {
}
