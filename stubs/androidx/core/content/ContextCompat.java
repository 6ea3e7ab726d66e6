// Stand-in for AndroidX ContextCompat's permission check: checkSelfPermission(context, permission) is the context's grant result.
package androidx.core.content;

public class ContextCompat {
    public static int checkSelfPermission(android.content.Context context, String permission) {
        return context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid());
    }
}
