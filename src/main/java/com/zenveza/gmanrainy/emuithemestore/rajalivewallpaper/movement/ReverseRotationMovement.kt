/*
 * Applies the same rotation scheme as the forward rotation movement, but visits layers from the
 * last index toward 0. The angles accumulate in each item's stored rotation vector, are clamped to
 * a shared limit, and stop accumulating on an axis for this call once any layer hits that limit.
 */
package com.zenveza.gmanrainy.emuithemestore.rajalivewallpaper.movement

import com.zenveza.gmanrainy.emuithemestore.rajalivewallpaper.GyroData
import com.zenveza.gmanrainy.emuithemestore.rajalivewallpaper.config.GlobalMoveTypes
import com.zenveza.gmanrainy.emuithemestore.rajalivewallpaper.config.LayersConfig
import com.zenveza.gmanrainy.toolkits.extensions.toward

class ReverseRotationMovement : IMovement {
    override fun move(layersConfig: LayersConfig, gyroData: GyroData) {
        var rotateIntensity = GlobalMoveTypes.Rotation.intensity
        var yLimited = false
        var zLimited = false
        for (i in layersConfig.layerItemList.size - 1 toward 0) {
            val item = layersConfig.layerItemList[i]
            val layerCurRotation = item.rotation

            if (!yLimited)
                // Gyro x feeds the Y angle and gyro y feeds the Z angle, scaled by 0.2 rather than
                // the 0.05 used for position moves.
                layerCurRotation.y += 0.2 * gyroData.x * GlobalMoveTypes.Rotation.direction * rotateIntensity

            if (!zLimited)
                layerCurRotation.z += 0.2 * gyroData.y * GlobalMoveTypes.Rotation.direction * rotateIntensity

            val newYRot = checkMoveLimit(layerCurRotation.y, GlobalMoveTypes.Rotation.limit)
            if (newYRot != layerCurRotation.y)
                yLimited = true

            val newZRot = checkMoveLimit(layerCurRotation.z, GlobalMoveTypes.Rotation.limit)
            if (newZRot != layerCurRotation.z)
                zLimited = true

            // With base intensity r and step s, the first visited layer uses r, the next r+s, and
            // so on.
            rotateIntensity += GlobalMoveTypes.Rotation.intensityStep

            if (yLimited) layerCurRotation.y = newYRot
            if (zLimited) layerCurRotation.z = newZRot

            // The orientation is rebuilt from the stored angles each frame.
            rotateLayer(item.object3D, layerCurRotation)
        }
    }

}
