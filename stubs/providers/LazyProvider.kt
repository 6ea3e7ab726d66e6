// Stand-in for a lazy provider: makes its value on the first get and hands the same one out after.
package providers

class LazyProvider(factory: () -> Any) {
    private val value by lazy(factory)

    fun get(): Any = value
}
