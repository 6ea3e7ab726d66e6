// Stand-in for camera-pipe's image format names: the name of an android.graphics.ImageFormat constant.
package graph

import android.graphics.ImageFormat

object ImageFormats {
    @JvmStatic
    fun name(format: Int): String = when (format) {
        ImageFormat.JPEG -> "JPEG"
        ImageFormat.YUV_420_888 -> "YUV_420_888"
        ImageFormat.PRIVATE -> "PRIVATE"
        ImageFormat.RAW_SENSOR -> "RAW_SENSOR"
        ImageFormat.RAW10 -> "RAW10"
        ImageFormat.DEPTH16 -> "DEPTH16"
        ImageFormat.YCBCR_P010 -> "YCBCR_P010"
        ImageFormat.JPEG_R -> "JPEG_R"
        else -> "UNKNOWN($format)"
    }
}
