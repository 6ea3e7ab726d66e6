// Stand-in for media3's LoadEventInfo: facts about one load.
package source;

public final class LoadInfo {
}
