// Stand-in for the data service's repository contract: the fetches and queries the suspend calls await.
package app.suspend

import app.query.QueryFilter
import app.query.QueryOptions
import kotlinx.coroutines.Deferred

interface Repository {
    suspend fun fetch(): Any?

    fun fetchAtAsync(index: Int): Deferred<Any?>

    fun fetchPrimaryAsync(): Deferred<Any?>

    fun fetchSecondaryAsync(): Deferred<Any?>

    fun queryAsync(first: List<*>, second: List<*>, third: List<*>, options: QueryOptions, filter: QueryFilter, timeout: Long): Deferred<Any?>
}
