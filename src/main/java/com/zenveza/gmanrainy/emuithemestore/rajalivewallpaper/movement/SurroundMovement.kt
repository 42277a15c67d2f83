/*
 * Moves every layer by the same gyro-scaled offset and also tilts it, with separate limits for
 * position and rotation. The limited flags live outside the loop, so once set they stay set for
 * the rest of this pass.
 */
package com.zenveza.gmanrainy.emuithemestore.rajalivewallpaper.movement

import com.zenveza.gmanrainy.emuithemestore.rajalivewallpaper.GyroData
import com.zenveza.gmanrainy.emuithemestore.rajalivewallpaper.config.GlobalMoveTypes
import com.zenveza.gmanrainy.emuithemestore.rajalivewallpaper.config.LayersConfig

class SurroundMovement : IMovement {
    override fun move(layersConfig: LayersConfig,gyroData: GyroData) {        var xLimited = false
        var yLimited = false

        layersConfig.layerItemList.forEach { item ->
            val layersCurPos = item.object3D.position

            // Every layer uses the same intensity and always shifts before clamping.
            layersCurPos.x += 0.05 * gyroData.x * -GlobalMoveTypes.Surround.moveDirection * GlobalMoveTypes.Surround.moveIntensity
            layersCurPos.y += 0.05 * gyroData.y * GlobalMoveTypes.Surround.moveDirection * GlobalMoveTypes.Surround.moveIntensity

            var newXPos = checkMoveLimit(layersCurPos.x, GlobalMoveTypes.Surround.moveLimit)
            if (newXPos != layersCurPos.x)
                xLimited = true

            var newYPos = checkMoveLimit(layersCurPos.y, GlobalMoveTypes.Surround.moveLimit)
            if (newYPos != layersCurPos.y)
                yLimited = true

            if (xLimited) layersCurPos.x = newXPos
            if (yLimited) layersCurPos.y = newYPos

            moveLayer(item.object3D, layersCurPos)

            val layerCurRotation = item.rotation
            // Gyro x turns the layer about Y only while no layer's x position has been clamped so
            // far in this pass. The new angle is clamped to rotateLimit at once.
            if (!xLimited) {
                layerCurRotation.y += 0.2 * gyroData.x * GlobalMoveTypes.Surround.rotateDirection * GlobalMoveTypes.Surround.rotateIntensity
                val newYRot = checkMoveLimit(layerCurRotation.y, GlobalMoveTypes.Surround.rotateLimit)
                if (newYRot != layerCurRotation.y)
                    layerCurRotation.y = newYRot
            }
            // The same rule applies to gyro y and the Z angle, gated by the y position flag.
            if (!yLimited) {
                layerCurRotation.z += 0.2 * gyroData.y * GlobalMoveTypes.Surround.rotateDirection * GlobalMoveTypes.Surround.rotateIntensity
                val newZRot = checkMoveLimit(layerCurRotation.z, GlobalMoveTypes.Surround.rotateLimit)
                if (newZRot != layerCurRotation.z)
                    layerCurRotation.z = newZRot
            }
            rotateLayer(item.object3D, layerCurRotation)
        }
    }

}
