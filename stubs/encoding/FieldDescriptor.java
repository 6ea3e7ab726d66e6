// Stand-in for Firebase encoders' field descriptor: the properties of one field, keyed by annotation type.
package encoding;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class FieldDescriptor {
    public final Map<Class<?>, Object> properties;

    public FieldDescriptor(Map<Class<?>, Object> properties) {
        this.properties = properties;
    }

    public static FieldDescriptor of(Class<?> type, Object value) {
        Map<Class<?>, Object> properties = new HashMap<>();
        properties.put(type, value);
        return new FieldDescriptor(properties);
    }

    /** An unmodifiable copy: the descriptor a registrar keeps. */
    public static FieldDescriptor build(FieldDescriptor builder) {
        return new FieldDescriptor(Collections.unmodifiableMap(new HashMap<>(builder.properties)));
    }
}
