// Stand-in for CameraX's GL init request: what a surface processor's delegate sets up.
package requests;

public class Request {
}
