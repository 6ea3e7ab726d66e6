// Stand-in for Firebase encoders-json's JsonDataEncoderBuilder config: object encoders, value encoders, fallback, null handling.
package d9;

import encoding.ValueEncoder;
import java.util.Map;

public final class d_2 {
    public final Map<Class<?>, ValueEncoder> X;
    public final Map<Class<?>, ValueEncoder> Y;
    public final ValueEncoder Z;
    public final boolean e0;

    public d_2(Map<Class<?>, ValueEncoder> objectEncoders, Map<Class<?>, ValueEncoder> valueEncoders, ValueEncoder fallback, boolean ignoreNullValues) {
        this.X = objectEncoders;
        this.Y = valueEncoders;
        this.Z = fallback;
        this.e0 = ignoreNullValues;
    }
}
