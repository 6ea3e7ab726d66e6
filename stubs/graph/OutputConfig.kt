// Stand-in for camera-pipe's output config: one output's size, image format and dynamic range profile.
package graph

import android.util.Size

class OutputConfig(@JvmField val size: Size, @JvmField val format: Int, @JvmField val dynamicRangeProfile: Long)
