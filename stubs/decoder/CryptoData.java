// Stand-in for media3's CryptoInfo: the framework crypto description of an encrypted sample.
package decoder;

import android.media.MediaCodec;

public final class CryptoData {
    public final MediaCodec.CryptoInfo frameworkInfo = new MediaCodec.CryptoInfo();
}
