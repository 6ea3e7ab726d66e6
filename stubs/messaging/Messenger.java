// Stand-in for the Flutter engine's messenger as a background engine's executor hands it out.
package messaging;

public class Messenger extends jb.k0_2 {
}
