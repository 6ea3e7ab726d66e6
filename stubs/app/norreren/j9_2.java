// Stand-in for AndroidX ContextCompat's permission check: a(context, permission) is the context's grant result.
package app.norreren;

public class j9_2 {
    public static int a(android.content.Context context, String permission) {
        return context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid());
    }
}
