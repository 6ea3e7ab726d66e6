// Stand-in for an unresolved library's settings a setup state carries.
package core;

public class Settings {
}
