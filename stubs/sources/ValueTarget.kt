// Stand-in for a flow-to-value bridge's target: keeps the last value a flow forwarded.
package sources

class ValueTarget {
    @Volatile
    @JvmField
    var value: Any? = null
}
