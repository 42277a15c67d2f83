/*
 * Tilts each layer by adding gyro input into its stored rotation vector. Gyro x drives the angle
 * about Y and gyro y the angle about Z, with intensity rising by a fixed step per layer. Both
 * angles are clamped to a shared limit, and once any layer hits it on an axis, later layers stop
 * accumulating on that axis in this call.
 */
package com.zenveza.gmanrainy.emuithemestore.rajalivewallpaper.movement

import com.zenveza.gmanrainy.emuithemestore.rajalivewallpaper.GyroData
import com.zenveza.gmanrainy.emuithemestore.rajalivewallpaper.config.GlobalMoveTypes
import com.zenveza.gmanrainy.emuithemestore.rajalivewallpaper.config.LayersConfig
import com.zenveza.gmanrainy.toolkits.extensions.toward

class RotationMovement : IMovement {
    override fun move(layersConfig: LayersConfig, gyroData: GyroData) {
        var rotateIntensity = GlobalMoveTypes.Rotation.intensity
        var yLimited = false
        var zLimited = false
        for (i in 0 toward layersConfig.layerItemList.size - 1) {
            val item = layersConfig.layerItemList[i]
            val layerCurRotation = item.rotation

            if (!yLimited)
                layerCurRotation.y += 0.2 * gyroData.x * GlobalMoveTypes.Rotation.direction * rotateIntensity

            if (!zLimited)
                layerCurRotation.z += 0.2 * gyroData.y * GlobalMoveTypes.Rotation.direction * rotateIntensity

            val newYRot = checkMoveLimit(layerCurRotation.y, GlobalMoveTypes.Rotation.limit)
            if (newYRot != layerCurRotation.y)
                yLimited = true

            val newZRot = checkMoveLimit(layerCurRotation.z, GlobalMoveTypes.Rotation.limit)
            if (newZRot != layerCurRotation.z)
                zLimited = true

            // The increase comes after the checks, so the first layer uses Rotation.intensity as
            // is.
            rotateIntensity += GlobalMoveTypes.Rotation.intensityStep

            if (yLimited) layerCurRotation.y = newYRot
            if (zLimited) layerCurRotation.z = newZRot

            // Angles come from item.rotation, not from object3D, and rotateLayer applies them to
            // the object.
            rotateLayer(item.object3D, layerCurRotation)
        }
    }

}
