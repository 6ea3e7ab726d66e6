// Stand-in for datatransport's EventInternal: the encoded event and its metadata.
package transport;

import java.util.HashMap;
import java.util.Map;

public class Payload {
    public final byte[] bytes;
    public final Map<String, String> metadata = new HashMap<>();

    public Payload(byte[] bytes) {
        this.bytes = bytes;
    }
}
