/*
 * Sets the per-frame contract that every movement style implements, plus shared helpers to place,
 * turn and clamp layers.
 */
package com.zenveza.gmanrainy.emuithemestore.rajalivewallpaper.movement

import com.zenveza.gmanrainy.emuithemestore.rajalivewallpaper.GyroData
import com.zenveza.gmanrainy.emuithemestore.rajalivewallpaper.config.LayersConfig

import org.rajawali3d.Object3D
import org.rajawali3d.math.vector.Vector3

interface IMovement {

    fun move(layersConfig: LayersConfig, gyroData: GyroData)

    fun rotateLayer(object3D: Object3D, vector3: Vector3) {
        // Sets the rotation to z about the Z axis alone, then applies y as a turn around Y.
        object3D.setRotation(0.0, 0.0, vector3.z)
        object3D.rotateAround(Vector3.Y, vector3.y)
    }

    fun moveLayer(object3D: Object3D, vector3: Vector3) = object3D.setPosition(vector3)

    /**
     * Clamps to [-limit, limit]. With limit 0.2, 0.3 becomes 0.2, -0.5 becomes -0.2, and 0.1 is
     * unchanged.
     */
    fun checkMoveLimit(layerPos: Double, limit: Double): Double {
        var newPos = layerPos
        if (layerPos > limit) {
            newPos = limit
        } else if (layerPos < -limit) {
            newPos = -limit
        }
        return newPos
    }


}
