// Stand-in for the record plugin's encoder: writes the recorded PCM bytes to the output file.
package encoding;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Encoder implements backends.Backend {
    public final String path;
    public OutputStream output;

    public Encoder(String path) {
        this.path = path;
    }

    public void encode(byte[] bytes) throws IOException {
        if (output == null) output = new FileOutputStream(path);
        output.write(bytes);
    }

    public void close() throws IOException {
        if (output != null) output.close();
        output = null;
    }

    // As a datatransport backend: the metadata it adds to each event it sends.
    public final java.util.Map<String, String> metadata = new java.util.HashMap<>();

    public transport.Payload decorate(transport.Payload event) {
        transport.Payload decorated = new transport.Payload(event.bytes);
        decorated.metadata.putAll(event.metadata);
        decorated.metadata.putAll(metadata);
        return decorated;
    }
}
