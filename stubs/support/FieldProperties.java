// Stand-in for Firebase encoders' field descriptor, under its second name: freeze is build.
package support;

import java.util.Map;

public class FieldProperties extends fields.FieldProperties {
    public FieldProperties(Map<Class<?>, Object> properties) {
        super(properties);
    }

    public static fields.FieldProperties freeze(fields.FieldProperties builder) {
        return build(builder);
    }
}
