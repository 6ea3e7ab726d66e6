// Stand-in for camera-pipe's feature-combination querier: the device's answer whether a session config is supported.
package camera

import graph.QueryResult
import queries.FeatureCombinationRequest

fun interface FeatureCombinationQuerier {
    fun query(config: FeatureCombinationRequest.Config): QueryResult
}
