/*
 * Checks that `TaggedHolder` kind 0 passes the payment-request flag from
 * `setPaymentRequestEnabled2` to the web settings interface it wraps.
 */
package app.camera;

import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PluginHooksTest {
    @Test
    public void paymentRequestSwitchReachesTheWebSettings() {
        List<Boolean> set = new ArrayList<>();
        // The list's `add` serves as the settings object, so each boolean it receives is recorded.
        new TaggedHolder((org.chromium.support_lib_boundary.WebSettingsBoundaryInterface) set::add, 0)
                .setPaymentRequestEnabled2(true);
        assertTrue(set.get(0));
    }
}
