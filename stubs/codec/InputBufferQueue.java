// Stand-in for media3's MediaCodecBufferEnqueuer: how input buffers reach a codec.
package codec;

import android.os.Bundle;
import decoder.CryptoData;

public interface InputBufferQueue {
    void queueBuffer(int index, int size, long presentationTimeUs, int flags);

    void queueSecureBuffer(int index, CryptoData cryptoData, long presentationTimeUs, int flags);

    void setParameters(Bundle bundle);

    void flush();

    void start();

    void shutdown();
}
