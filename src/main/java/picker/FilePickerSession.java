package picker;

import android.app.Activity;

/**
 * The name MainActivity knows the picker session by; the session itself is
 * app.picker.FilePickerSession, which PickerTask reads.
 */
public final class FilePickerSession extends app.picker.FilePickerSession {
    public FilePickerSession(Activity activity) {
        super(activity);
    }
}
