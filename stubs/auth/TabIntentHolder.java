// Stand-in for AndroidX Browser's AuthTabIntent: the intent that opens the auth tab.
package auth;

import android.content.Intent;

public final class TabIntentHolder {
    public Intent intent;
}
