// Stand-in for an unresolved playback library's source input: what a Worker processes.
package sources;

public class SourceInput {
}
