// Stand-in for media3's DataSource: its Factory, what the media source factories read their data through.
package androidx.media3.datasource;

public interface DataSource {
    interface Factory {
    }
}
