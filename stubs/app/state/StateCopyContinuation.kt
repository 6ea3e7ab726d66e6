// Stand-in for DataStore's edit step: copies the current snapshot into a mutable map, lets the edit change it, and returns the new snapshot.
package app.state

class StateCopyContinuation(
    @JvmField val transform: (Any?) -> Any?,
    completion: Any?,
    kind: Int
) : (Any?) -> Any? {
    override fun invoke(current: Any?): Any? {
        val values = HashMap((current as StateSnapshot?)?.values ?: emptyMap())
        transform(values)
        return StateSnapshot(values)
    }
}
