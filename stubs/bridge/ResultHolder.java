// Stand-in for a pigeon call's completion callback: keeps the outcome (null for success, else the error).
package bridge;

public class ResultHolder {
    public Object outcome;

    public ResultHolder(int kind) {
    }

    public void accept(Object outcome) {
        this.outcome = outcome;
    }
}
