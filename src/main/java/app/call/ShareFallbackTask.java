/*
 * Completes a MethodChannel result in one fixed way chosen by kind: 0 reports that WhatsApp is
 * unavailable, 1 reports that the attachment could not be prepared, and 2, 3 or any other value
 * completes with success(null).
 */
package app.call;

import io.flutter.plugin.common.MethodChannel;

public final class ShareFallbackTask implements Runnable {
    public final int kind;
    public final MethodChannel.Result result;

    public ShareFallbackTask(MethodChannel.Result result, int kind) {
        this.kind = kind;
        this.result = result;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // The message is shown to the user in Indonesian; no error details are passed.
                this.result.error(
                    "whatsapp_unavailable",
                    "WhatsApp tidak tersedia. Instal WhatsApp atau pilih aplikasi lain secara manual.",
                    null
                );
                return;
            case 1:
                this.result.error("share_failed", "Lampiran belum dapat disiapkan. Muat ulang dan coba lagi.", null);
                return;
            case 2: {
                this.result.success(null);
                return;
            }
            case 3: {
                this.result.success(null);
                return;
            }
            default: {
                this.result.success(null);
                return;
            }
        }
    }
}
