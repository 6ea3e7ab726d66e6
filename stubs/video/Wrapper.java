// Stand-in for a source-state key: equal for the same state, so a registry finds its bindings.
package video;

import surface.SourceState;

public record Wrapper(SourceState state) {
    public static Wrapper of(SourceState state) {
        return new Wrapper(state);
    }
}
