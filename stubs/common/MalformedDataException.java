// Stand-in for media3's ParserException: data or a manifest that could not be parsed.
package common;

import java.io.IOException;

public final class MalformedDataException extends IOException {
    MalformedDataException(String message, Throwable cause) {
        super(message, cause);
    }

    public static MalformedDataException create(String message, Throwable cause) {
        return new MalformedDataException(message, cause);
    }
}
