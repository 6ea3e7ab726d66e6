// Stand-in for a plugin's pending method call: the result it still owes.
package methods;

public final class PendingCall {
    public final ub.q_2 result;

    public PendingCall(ub.q_2 result) {
        this.result = result;
    }
}
