// Stand-in for a channel consumer's counter: how many elements are left to take.
package counters

import java.util.concurrent.atomic.AtomicInteger

class Counter(@JvmField val count: AtomicInteger)
