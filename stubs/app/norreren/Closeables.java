// Stand-in for kotlin-stdlib's closeFinally: closes after a failure, keeping the first error, handed on to kotlin.
package app.norreren;

import java.io.Closeable;

public final class Closeables {
    public static void closeFinally(Closeable closeable, Throwable cause) {
        kotlin.io.CloseableKt.closeFinally(closeable, cause);
    }
}
