// Stand-in for flutter_web_auth_2's auth-tab launcher: the role of opening a sign-in page.
package auth;

public interface AuthLauncher {
}
