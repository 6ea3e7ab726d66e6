// Stand-in for Firebase Messaging's ContextHolder: the application context, set once at plugin start.
package app.norreren;

import android.content.Context;

public final class AppContextHolder {
    public static Context applicationContext;
}
