// Stand-in for media3's Timeline.Period: the scratch period a queue tracker resolves with.
package timeline;

public class Options {
}
