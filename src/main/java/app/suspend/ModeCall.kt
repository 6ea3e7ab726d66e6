/*
 * Returns a repository result for the owner, chosen by the mode fixed at construction.
 */
package app.suspend

import kotlinx.coroutines.CoroutineScope

// Runs one of three repository calls, picked by mode
@Suppress("UNUSED")
internal class ModeCall(
    private val owner: ServiceLocator,
    private val mode: Int
) {
    /**
     * Any mode other than 0 or 1, such as -1 or 7, uses the secondary fetch.
     */
    suspend fun invoke(scope: CoroutineScope): Any? = when (mode) {
        0 -> ServiceLocator.repositoryOf(owner).fetch()
        1 -> ServiceLocator.repositoryOf(owner).fetchPrimaryAsync().await()
        else -> ServiceLocator.repositoryOf(owner).fetchSecondaryAsync().await()
    }
}
