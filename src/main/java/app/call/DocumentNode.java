package app.call;

/**
 * One document of a picked folder: its URI (built through the tree, so the tree grant covers it),
 * display name, whether it is a folder, and its size (null for folders and unknown sizes).
 */
public final class DocumentNode {
    public final String uri;
    public final String name;
    public final boolean directory;
    public final Long size;

    public DocumentNode(String uri, String name, boolean directory, Long size) {
        this.uri = uri;
        this.name = name;
        this.directory = directory;
        this.size = size;
    }
}
