package com.zenveza.gmanrainy.emuithemestore.rajalivewallpaper

/**
 * Latest gyroscope reading, scaled by the renderer, that the movements apply to the layers.
 */
data class GyroData(
    var x: Float = 0f,
    var y: Float = 0f,
    var z: Float = 0f,
    var forceX: Float = 0f,
    var forceY: Float = 0f,
    var forceZ: Float = 0f,
    var forceAll: Float = 0f
)
