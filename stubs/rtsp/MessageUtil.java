// Stand-in for media3 RTSP's RtspMessageUtil: line patterns, method names and the header value parsers.
package rtsp;

import android.net.Uri;
import common.MalformedDataException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class MessageUtil {
    public static final Pattern STATUS_LINE_PATTERN = Pattern.compile("RTSP/1\\.0 (\\d+) (.+)");
    public static final Pattern REQUEST_LINE_PATTERN = Pattern.compile("([A-Z_]+) (.*) RTSP/1\\.0");
    public static final String LINE_SEPARATOR = "\r\n";
    // Session: <id>[;timeout=<seconds>]; e.g. "47112344;timeout=30" gives id 47112344 and 30000 ms.
    static final Pattern SESSION_PATTERN = Pattern.compile("([\\w$\\-_.+]+)(?:;\\s?timeout=(\\d+))?");
    static final Pattern PARAM_PATTERN = Pattern.compile("(\\w+)=\"([^\"]*)\"");
    // Index is the method code: 1 ANNOUNCE ... 12 TEARDOWN; 0 is unset.
    static final String[] METHODS = {"", "ANNOUNCE", "DESCRIBE", "GET_PARAMETER", "OPTIONS", "PAUSE", "PLAY",
            "PLAY_NOTIFY", "RECORD", "REDIRECT", "SETUP", "SET_PARAMETER", "TEARDOWN"};

    public static String methodToString(int method) {
        if (method < 1 || method >= METHODS.length) throw new IllegalStateException();
        return METHODS[method];
    }

    public static int parseMethod(String name) {
        for (int i = 1; i < METHODS.length; i++) {
            if (METHODS[i].equals(name)) return i;
        }
        throw new IllegalArgumentException();
    }

    /** "OPTIONS, DESCRIBE" gives [4, 2]; no header gives an empty list. */
    public static List<Integer> parsePublicHeader(String value) {
        List<Integer> methods = new ArrayList<>();
        if (value == null) return methods;
        for (String name : value.split(",\\s?")) methods.add(parseMethod(name));
        return methods;
    }

    /** Only "user:password" counts as credentials. */
    public static UserInfo parseUserInfo(Uri uri) {
        String info = uri.getUserInfo();
        if (info == null || !info.contains(":")) return null;
        int colon = info.indexOf(':');
        return new UserInfo(info.substring(0, colon), info.substring(colon + 1));
    }

    public static SessionHeader parseSessionHeader(String value) throws MalformedDataException {
        Matcher matcher = SESSION_PATTERN.matcher(value);
        if (!matcher.matches()) throw MalformedDataException.create(value, null);
        String timeout = matcher.group(2);
        long timeoutMs = 60000;
        if (timeout != null) {
            try {
                timeoutMs = Integer.parseInt(timeout) * 1000L;
            } catch (NumberFormatException e) {
                throw MalformedDataException.create(value, e);
            }
        }
        return new SessionHeader(matcher.group(1), timeoutMs);
    }

    /** Basic is scheme 1, Digest scheme 2; Digest needs a nonce and both need a realm. */
    public static AuthInfo parseWwwAuthenticate(String value) throws MalformedDataException {
        // Here realm, nonce and opaque are read in any order and other parameters are skipped;
        // media3 matches each scheme against one fixed-order pattern.
        int scheme = value.startsWith("Digest ") ? 2 : value.startsWith("Basic ") ? 1 : 0;
        if (scheme == 0) throw MalformedDataException.create("Invalid WWW-Authenticate header " + value, null);
        AuthInfo info = new AuthInfo(scheme);
        Matcher matcher = PARAM_PATTERN.matcher(value);
        while (matcher.find()) {
            String name = matcher.group(1);
            if (name.equals("realm")) info.realm = matcher.group(2);
            else if (name.equals("nonce")) info.nonce = matcher.group(2);
            else if (name.equals("opaque")) info.opaque = matcher.group(2);
        }
        if (info.realm == null || (scheme == 2 && info.nonce == null)) {
            throw MalformedDataException.create("Invalid WWW-Authenticate header " + value, null);
        }
        return info;
    }
}
