// Stand-in for media3 RTSP's RtspAuthenticationInfo: one server challenge and the Authorization value it asks for.
package rtsp;

import android.net.Uri;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

public final class AuthInfo {
    public final int scheme;
    public String realm;
    public String nonce;
    public String opaque = "";

    public AuthInfo(int scheme) {
        this.scheme = scheme;
    }

    public String header(UserInfo user, Uri uri, int method) {
        if (scheme == 1) {
            String pair = user.username + ":" + user.password;
            return "Basic " + Base64.getEncoder().encodeToString(pair.getBytes(StandardCharsets.UTF_8));
        }
        // RFC 2069 digest: md5(md5(user:realm:password):nonce:md5(METHOD:uri)).
        String ha1 = md5(user.username + ":" + realm + ":" + user.password);
        String ha2 = md5(MessageUtil.methodToString(method) + ":" + uri);
        String response = md5(ha1 + ":" + nonce + ":" + ha2);
        String value = "Digest username=\"" + user.username + "\", realm=\"" + realm + "\", nonce=\"" + nonce
                + "\", uri=\"" + uri + "\", response=\"" + response + "\"";
        return opaque == null || opaque.isEmpty() ? value : value + ", opaque=\"" + opaque + "\"";
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            // On a failure to get MD5 this stub throws IllegalStateException, whereas media3's
            // authentication info throws its own ParserException.
            throw new IllegalStateException(e);
        }
    }
}
