// Stand-in for Tika's TotalCounter: counts the items an iterator will give, in the background.
package org.apache.tika.pipes.pipesiterator;

public interface TotalCounter {
    void startTotalCount();

    long getTotalCount();
}
