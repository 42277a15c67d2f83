/*
 * Applies the same position cascade as the forward version, but the loop runs from the last layer
 * toward index 0. The growing intensity and the flags that stop movement after a clamp therefore
 * start from the end of the list.
 */
package com.zenveza.gmanrainy.emuithemestore.rajalivewallpaper.movement

import com.zenveza.gmanrainy.emuithemestore.rajalivewallpaper.GyroData
import com.zenveza.gmanrainy.emuithemestore.rajalivewallpaper.config.GlobalMoveTypes
import com.zenveza.gmanrainy.emuithemestore.rajalivewallpaper.config.LayersConfig
import com.zenveza.gmanrainy.toolkits.extensions.toward

class ReverseCascadeMovement : IMovement {
    override fun move(layersConfig: LayersConfig, gyroData: GyroData) {
        var xLimited = false
        var yLimited = false
        var cascadeIntensity = layersConfig.cascadeIntensity

        // Each axis keeps moving only until some layer is clamped on it. From then on, later
        // layers are only clamped, not shifted.
        for (i in layersConfig.layerItemList.size - 1 toward 0) {
            val item = layersConfig.layerItemList[i]
            val layersCurPos = item.object3D.position


            if (!xLimited)
                layersCurPos.x += 0.05 * gyroData.x * -GlobalMoveTypes.Cascade.direction * cascadeIntensity

            if (!yLimited)
                layersCurPos.y += 0.05 * gyroData.y * GlobalMoveTypes.Cascade.direction * cascadeIntensity


            var newXPos = checkMoveLimit(layersCurPos.x, GlobalMoveTypes.Cascade.limit)
            if (newXPos != layersCurPos.x)
                xLimited = true

            var newYPos = checkMoveLimit(layersCurPos.y, GlobalMoveTypes.Cascade.limit)
            if (newYPos != layersCurPos.y)
                yLimited = true

            // Because this runs after the clamp check, the first visited layer uses
            // layersConfig.cascadeIntensity unchanged.
            cascadeIntensity += GlobalMoveTypes.Cascade.intensityStep

            if (xLimited) layersCurPos.x = newXPos
            if (yLimited) layersCurPos.y = newYPos

            moveLayer(item.object3D, layersCurPos)
        }
    }

}
