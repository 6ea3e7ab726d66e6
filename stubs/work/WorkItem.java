// Stand-in for a shipped library's work item: the resource freed when it is done.
package work;

public final class WorkItem {
    public final Object resource;

    public WorkItem(Object resource) {
        this.resource = resource;
    }
}
