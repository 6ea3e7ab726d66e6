/*
 * Holds one filtered query's arguments and runs that query against the owner's repository when
 * invoked.
 */
package app.suspend

import app.query.QueryFilter
import app.query.QueryOptions
import kotlinx.coroutines.CoroutineScope

@Suppress("UNUSED")
internal class FilteredCall(
    private val owner: ServiceLocator,
    private val first: List<*>,
    private val second: List<*>,
    private val third: List<*>,
    private val options: QueryOptions,
    private val filter: QueryFilter,
    private val timeout: Long
) {
    /**
     * The repository is looked up again on each call, and await suspends until the deferred query
     * result arrives.
     */
    suspend fun invoke(scope: CoroutineScope): Any? =
        ServiceLocator.repositoryOf(owner).queryAsync(first, second, third, options, filter, timeout).await()
}
