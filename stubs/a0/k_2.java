// Stand-in for mobile_scanner's delayed task: kind 11 (the only one used) reopens the scanner's frame gate once the timeout has passed.
package a0;

public final class k_2 implements Runnable {
    public final Object target;

    public k_2(Object target, int kind) {
        this.target = target;
    }

    @Override
    public void run() {
        ((eb.s_2) target).n = false;
    }
}
