// Stand-in for AndroidX WebKit's WebSettings boundary: the payment request switch.
package org.chromium.support_lib_boundary;

public interface WebSettingsBoundaryInterface {
    void setPaymentRequestEnabled(boolean enabled);
}
