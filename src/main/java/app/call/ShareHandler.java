package app.call;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import app.norreren.NorreRenIntents;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * shareToWhatsApp {path, message, forceChooser}: shares a PDF from the "kitir" cache folder to
 * WhatsApp. The answer goes through ShareFallbackTask: whatsapp_unavailable when no WhatsApp
 * takes it, share_failed when the file or message is refused or the copy fails, else null.
 */
public final class ShareHandler implements MethodChannel.MethodCallHandler {
    public final Activity activity;

    public ShareHandler(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        if (!"shareToWhatsApp".equals(call.method)) {
            result.notImplemented();
            return;
        }
        int kind;
        try {
            // Runs on the main thread, where startActivity must run; the copy is capped at 10 MiB
            // by buildNorreRenIntent, so it stays short.
            Intent share = NorreRenIntents.buildNorreRenIntent(this.activity, (String) call.argument("path"), (String) call.argument("message"));
            this.activity.startActivity(NorreRenIntents.buildWhatsAppShareIntent(this.activity, share, Boolean.TRUE.equals(call.argument("forceChooser"))));
            kind = 2;
        } catch (ActivityNotFoundException e) {
            kind = 0;
        } catch (Exception e) {
            // A missing argument, a refused file or message and a failed copy all end here.
            kind = 1;
        }
        new ShareFallbackTask(result, kind).run();
    }
}
