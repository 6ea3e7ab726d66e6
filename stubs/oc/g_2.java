// Stand-in for kotlin-stdlib's Continuation: resumed with a result, or a kc.h_2 failure.
package oc;

public interface g_2 {
    void resumeWith(Object result);
}
