// Stand-in for a plugin's posted reply: the method result a value is posted to.
package channel;

public final class ReplyTask {
    public final ub.q_2 result;

    public ReplyTask(ub.q_2 result) {
        this.result = result;
    }
}
