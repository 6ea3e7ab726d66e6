// Stand-in for an unresolved library's options: the values a setup collects.
package config;

import java.util.Collection;

public final class Options {
    public final Collection<Object> values;

    public Options(Collection<Object> values) {
        this.values = values;
    }
}
