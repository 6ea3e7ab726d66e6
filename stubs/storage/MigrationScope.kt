// Stand-in for DataStore's migration scope: the data the migrations run over.
package storage

class MigrationScope(@Volatile @JvmField var data: Any?)
