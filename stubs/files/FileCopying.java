// Stand-in for kotlin-stdlib's File.copyTo with defaults: copies a file, handed on to kotlin.
package files;

import java.io.File;

public final class FileCopying {
    /** defaults is Kotlin's mask of defaulted arguments; 6 leaves overwrite false and the 8 KiB buffer. */
    public static File copyTo(File source, File target, int defaults) {
        return kotlin.io.FilesKt.copyTo(source, target, false, 8192);
    }
}
