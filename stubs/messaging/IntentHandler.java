// Stand-in for an intent callback of the bundled libraries: handles one delivered Intent.
package messaging;

import android.content.Intent;

public interface IntentHandler {
    void handle(Intent intent);
}
