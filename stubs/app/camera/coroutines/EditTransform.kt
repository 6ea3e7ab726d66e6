// Stand-in for DataStore's edit block wrapper: runs the caller's edit on the mutable preferences.
package app.camera.coroutines

class EditTransform(
    @JvmField val block: (Any?) -> Any?,
    completion: Any?,
    kind: Int
) : (Any?) -> Any? {
    override fun invoke(preferences: Any?): Any? = block(preferences)
}
