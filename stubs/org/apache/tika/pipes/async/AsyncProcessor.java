// Stand-in for Tika's AsyncProcessor: takes the iterator's total count once counting is done.
package org.apache.tika.pipes.async;

import org.apache.tika.pipes.pipesiterator.TotalCounter;

public final class AsyncProcessor {
    public volatile long totalCount = -1;

    public static void countTotal(AsyncProcessor processor, TotalCounter counter) {
        counter.startTotalCount();
        processor.totalCount = counter.getTotalCount();
    }
}
