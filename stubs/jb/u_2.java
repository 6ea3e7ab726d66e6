// Stand-in for media3's DataSource.Factory: what the media source factories read their data through.
package jb;

public interface u_2 {
}
