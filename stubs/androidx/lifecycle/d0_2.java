// Stand-in for AndroidX Lifecycle's Observer under its shortened name.
package androidx.lifecycle;

public interface d0_2 extends Observer {
}
