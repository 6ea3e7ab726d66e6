// Stand-in for a media controller: the connected session id and the presenter of its playlist.
package media;

public class Controller {
    public String sessionId;
    public final Presenter presenter;

    public Controller(Presenter presenter) {
        this.presenter = presenter;
    }
}
