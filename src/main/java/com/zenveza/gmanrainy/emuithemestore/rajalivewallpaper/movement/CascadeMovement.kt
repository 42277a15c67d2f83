/*
 * Shifts each layer's position by the gyro reading, using an intensity that grows by a fixed step
 * from layer to layer, and clamps both axes to one shared limit. The limited flags persist through
 * the whole pass. Once any layer is clamped on an axis, every later layer in this call stops
 * taking gyro input on that axis and is only clamped.
 */
package com.zenveza.gmanrainy.emuithemestore.rajalivewallpaper.movement

import com.zenveza.gmanrainy.emuithemestore.rajalivewallpaper.GyroData
import com.zenveza.gmanrainy.emuithemestore.rajalivewallpaper.config.GlobalMoveTypes
import com.zenveza.gmanrainy.emuithemestore.rajalivewallpaper.config.LayersConfig
import com.zenveza.gmanrainy.toolkits.extensions.toward

class CascadeMovement : IMovement {
    override fun move(layersConfig: LayersConfig, gyroData: GyroData) {
        var xLimited = false
        var yLimited = false
        var cascadeIntensity = layersConfig.cascadeIntensity

        for (i in 0 toward layersConfig.layerItemList.size - 1) {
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

            // Intensity is raised after the clamp check. With a starting intensity c and a step s,
            // the k-th visited layer uses c + k*s.
            cascadeIntensity += GlobalMoveTypes.Cascade.intensityStep

            if (xLimited) layersCurPos.x = newXPos
            if (yLimited) layersCurPos.y = newYPos

            moveLayer(item.object3D, layersCurPos)
        }
    }

}
