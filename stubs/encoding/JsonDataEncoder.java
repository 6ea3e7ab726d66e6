// Stand-in for Firebase encoders-json's JsonDataEncoderBuilder config: object encoders, value encoders, fallback, null handling.
package encoding;

import encoding.ValueEncoder;
import java.util.Map;

public final class JsonDataEncoder {
    public final Map<Class<?>, ValueEncoder> objectEncoders;
    public final Map<Class<?>, ValueEncoder> valueEncoders;
    public final ValueEncoder fallbackEncoder;
    public final boolean ignoreNullValues;

    public JsonDataEncoder(Map<Class<?>, ValueEncoder> objectEncoders, Map<Class<?>, ValueEncoder> valueEncoders, ValueEncoder fallback, boolean ignoreNullValues) {
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallback;
        this.ignoreNullValues = ignoreNullValues;
    }
}
