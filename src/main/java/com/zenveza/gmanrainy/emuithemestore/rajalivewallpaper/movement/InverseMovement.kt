/*
 * Splits layers into two halves that move in opposite directions. Each layer's shift and clamp
 * bound grow with its index, so later layers move further.
 */
package com.zenveza.gmanrainy.emuithemestore.rajalivewallpaper.movement

import com.zenveza.gmanrainy.emuithemestore.rajalivewallpaper.GyroData
import com.zenveza.gmanrainy.emuithemestore.rajalivewallpaper.config.GlobalMoveTypes
import com.zenveza.gmanrainy.emuithemestore.rajalivewallpaper.config.LayersConfig

class InverseMovement : IMovement {
    override fun move(layersConfig: LayersConfig, gyroData: GyroData) {
        val layerSize = layersConfig.layerItemList.size / 2
        val intensity = GlobalMoveTypes.InverseMove.moveIntensity

        for ((index, item) in layersConfig.layerItemList.withIndex()) {


            val increment = index + 1
            // The first size / 2 layers, rounded down, get -1. With 5 layers, indices 0 and 1 get
            // -1 and indices 2 to 4 get 1.
            val direction = if (index in 0 until layerSize) -1 else 1

            val layersCurPos = item.object3D.position

            layersCurPos.x += 0.05 * gyroData.x * direction * (increment * intensity)
            // y uses the opposite sign from x.
            layersCurPos.y += 0.05 * gyroData.y * -direction * (increment * intensity)

            // Bounds grow by 0.05 per position, so index 3 gives increment 4 and ±0.2.
            val xMax = increment * 0.05
            val yMax = increment * 0.05

            layersCurPos.x = checkMoveLimit(layersCurPos.x, xMax)
            layersCurPos.y = checkMoveLimit(layersCurPos.y, yMax)

            moveLayer(item.object3D, layersCurPos)
        }
    }

}
