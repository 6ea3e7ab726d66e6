// Stand-in for a state-update function: gives the next state from the current one.
package function;

public interface StateTransform {
    Object transform(Object state);
}
