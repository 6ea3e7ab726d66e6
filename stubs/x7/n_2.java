// Stand-in for Guava's Supplier under a short name: get() gives a media source factory.
package x7;

public interface n_2 {
    Object get();
}
