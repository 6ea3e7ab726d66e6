// Stand-in for a source's state object: the identity a registry binds to.
package surface;

public class SourceState {
}
