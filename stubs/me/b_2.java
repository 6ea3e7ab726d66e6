// Stand-in for a library's shared empty-uri constant: read and dropped by ShareFallbackTask's success kinds.
package me;

import android.net.Uri;

public final class b_2 {
    public static final Uri f0 = Uri.EMPTY;
}
