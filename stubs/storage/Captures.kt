// Stand-in for a coroutine body's captured values, four in order.
package storage

class Captures(@JvmField val first: Any?, @JvmField val second: Any?, @JvmField val third: Any?, @JvmField val fourth: Any?)
