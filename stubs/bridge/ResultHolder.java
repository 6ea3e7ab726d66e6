// Stand-in for a pigeon call's completion callback: keeps the outcome (null for success, else the error).
package bridge;

public class ResultHolder {
    public final int kind;
    public Object outcome;

    public ResultHolder(int kind) {
        this.kind = kind;
    }

    public void accept(Object outcome) {
        this.outcome = outcome;
    }
}
