// Stand-in for datatransport's CCT HTTP response: status code, redirect target and the server's requested wait.
package d3;

import java.net.URL;

public final class z_2 {
    public final int code;
    public final URL redirectUrl;
    public final long nextRequestMillis;

    public z_2(int code, URL redirectUrl, long nextRequestMillis) {
        this.code = code;
        this.redirectUrl = redirectUrl;
        this.nextRequestMillis = nextRequestMillis;
    }
}
