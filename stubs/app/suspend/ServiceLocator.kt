// Stand-in for the data service's locator: hands out the repository it was given.
package app.suspend

class ServiceLocator(@JvmField val repository: Repository) {
    companion object {
        @JvmStatic
        fun repositoryOf(owner: ServiceLocator): Repository = owner.repository
    }
}
