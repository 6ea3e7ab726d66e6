// Stand-in for AndroidX Browser's CustomTabsIntent: the browser intent and its start options.
package browser;

import android.content.Intent;
import android.os.Bundle;

public final class IntentWithOptions {
    public Intent intent;
    public Bundle options;
}
