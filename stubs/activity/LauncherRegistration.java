// Stand-in for AndroidX Activity's ActivityResultRegistry lifecycle container: the request that gets results while started.
package activity;

public final class LauncherRegistration {
    public final Lifecycle lifecycle;
    public PendingRequest active;

    public LauncherRegistration(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
    }

    /** Started: the request takes results, a held one at once. Stopped or destroyed: it takes none. */
    public static void onStateChanged(PendingRequest request, LauncherRegistration registration, Object source, Object event) {
        String name = String.valueOf(event);
        if (name.equals("ON_START")) {
            registration.active = request;
            Object held = request.pendingResult;
            if (held != null) {
                request.pendingResult = null;
                request.callback.accept(held);
            }
        } else if ((name.equals("ON_STOP") || name.equals("ON_DESTROY")) && registration.active == request) {
            registration.active = null;
        }
    }
}
