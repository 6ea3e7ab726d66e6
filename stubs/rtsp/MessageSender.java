// Stand-in for media3 RTSP's RtspMessageChannel sender: writes each message as CRLF-joined UTF-8 bytes on its executor.
package rtsp;

import app.camera.DispatchRunnable;
import com.google.common.base.Joiner;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.Executor;

public final class MessageSender {
    public final OutputStream output;
    public final Executor executor;

    public MessageSender(OutputStream output, Executor executor) {
        this.output = output;
        this.executor = executor;
    }

    public void send(List lines) {
        byte[] bytes = Joiner.on(MessageUtil.LINE_SEPARATOR).join(lines).getBytes(StandardCharsets.UTF_8);
        executor.execute(new DispatchRunnable(this, bytes, lines));
    }
}
