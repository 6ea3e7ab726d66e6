/*
 * Loads each registrar and encoder class through its INSTANCE field, which builds its field
 * descriptors. It then checks that each one throws on values it cannot encode:
 * NullPointerException for null and ClassCastException for a String.
 */
package app.norreren;

import static org.junit.Assert.assertThrows;

import encoding.ValueEncoder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EncoderRegistrarsTest {
    @Test
    public void registrarsLoadTheirDescriptorsAndRefuseToEncode() {
        // Reading INSTANCE loads each class, which builds its field descriptors.
        ValueEncoder[] encoders = {
            FourTypeRegistrar.INSTANCE, OneTypeRegistrar.INSTANCE, PairFieldEncoderA.INSTANCE, PairFieldEncoderB.INSTANCE,
            PairFieldEncoderC.INSTANCE, SevenTypeRegistrarA.INSTANCE, SevenTypeRegistrarB.INSTANCE,
            SingleFieldEncoder.INSTANCE, SixFieldEncoder.INSTANCE, ThreeTypeRegistrarA.INSTANCE,
            ThreeTypeRegistrarB.INSTANCE, ThreeTypeRegistrarC.INSTANCE, ThreeTypeRegistrarD.INSTANCE,
            TripleFieldEncoderA.INSTANCE, TripleFieldEncoderB.INSTANCE, TripleFieldEncoderC.INSTANCE,
            TwoTypeRegistrarA.INSTANCE, TwoTypeRegistrarB.INSTANCE, TwoTypeRegistrarC.INSTANCE,
            TwoTypeRegistrarD.INSTANCE, TwoTypeRegistrarE.INSTANCE,
        };
        // An anonymous context with no overrides of its own.
        encoding.EncoderContext context = new encoding.EncoderContext() { };
        // Each encoder is given both values, and the test expects each call to throw.
        for (ValueEncoder encoder : encoders) {
            assertThrows(NullPointerException.class, () -> encoder.encode(null, context));
            assertThrows(ClassCastException.class, () -> encoder.encode("value", context));
        }
    }
}
