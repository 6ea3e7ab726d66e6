/*
 * Fetches the item at the stored index from the owner's repository, suspending until its deferred
 * result arrives.
 */
package app.suspend

import kotlinx.coroutines.CoroutineScope

@Suppress("UNUSED")
internal class IndexedDeferredCall(
    private val owner: ServiceLocator,
    private val index: Int
) {
    suspend fun invoke(scope: CoroutineScope): Any? =
        ServiceLocator.repositoryOf(owner).fetchAtAsync(index).await()
}
