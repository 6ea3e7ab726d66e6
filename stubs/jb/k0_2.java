// Stand-in for the Flutter engine's messenger under a short name; Y is the slot a media3 renderer session reads.
package jb;

public class k0_2 extends channels.Messenger {
    public Object Y;
}
