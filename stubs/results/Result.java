// Stand-in for a CameraX registry's result callback type: what a bound state reports to.
package results;

public interface Result {
}
