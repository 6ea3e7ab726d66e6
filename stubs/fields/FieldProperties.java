// Stand-in for Firebase encoders' field descriptor: the properties of one field, keyed by annotation type.
package fields;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class FieldProperties {
    public final Map<Class<?>, Object> properties;

    public FieldProperties(Map<Class<?>, Object> properties) {
        this.properties = properties;
    }

    public static FieldProperties of(Class<?> type, Object value) {
        Map<Class<?>, Object> properties = new HashMap<>();
        properties.put(type, value);
        return new FieldProperties(properties);
    }

    /** An unmodifiable copy: the descriptor a registrar keeps. */
    public static FieldProperties build(FieldProperties builder) {
        return new FieldProperties(Collections.unmodifiableMap(new HashMap<>(builder.properties)));
    }
}
