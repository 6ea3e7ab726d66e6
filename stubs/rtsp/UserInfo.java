// Stand-in for media3 RTSP's RtspAuthUserInfo: the user name and password a URI carries.
package rtsp;

public final class UserInfo {
    public final String username;
    public final String password;

    public UserInfo(String username, String password) {
        this.username = username;
        this.password = password;
    }
}
