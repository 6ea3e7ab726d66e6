// Stand-in for DataStore's migration runner: passes the data through each migration in order.
package support

import storage.MigrationScope

object Migrations {
    @Suppress("UNCHECKED_CAST")
    suspend fun runAll(migrations: List<*>, scope: MigrationScope) {
        for (migration in migrations) {
            scope.data = (migration as suspend (Any?) -> Any?).invoke(scope.data)
        }
    }
}
