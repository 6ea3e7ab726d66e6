// Stand-in for a media session connection: its owner holds the controller the session talks to.
package media;

public class ControllerHost {
    public static class Owner {
        public Object controller;
    }

    public final Owner owner = new Owner();
}
