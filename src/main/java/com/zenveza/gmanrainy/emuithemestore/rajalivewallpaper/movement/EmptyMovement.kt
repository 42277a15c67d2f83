/*
 * Leaves every layer untouched, so it serves as a movement that ignores gyro input.
 */
package com.zenveza.gmanrainy.emuithemestore.rajalivewallpaper.movement

import com.zenveza.gmanrainy.emuithemestore.rajalivewallpaper.GyroData
import com.zenveza.gmanrainy.emuithemestore.rajalivewallpaper.config.LayersConfig

class EmptyMovement : IMovement {
    override fun move(layersConfig: LayersConfig, gyroData: GyroData) {
        // Do nothing
    }

}
