// Stand-in for a shipped library's work session: the resource freed when it ends.
package work;

public final class WorkSession {
    public final Object resource;

    public WorkSession(Object resource) {
        this.resource = resource;
    }
}
