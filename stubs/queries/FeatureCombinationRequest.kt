// Stand-in for CameraX's feature-combination request: the session config whose support is asked.
package queries

import graph.StreamConfig

class FeatureCombinationRequest(@JvmField val config: Config) {
    class Config(@JvmField val streams: List<StreamConfig>, @JvmField val sessionParameters: Map<String, Any?>)
}
