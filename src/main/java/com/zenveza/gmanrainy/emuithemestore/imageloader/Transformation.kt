/*
 * Describes the shape a loaded image gets: rounded corners with a radius, or a circle crop.
 */
package com.zenveza.gmanrainy.emuithemestore.imageloader

class Transformation(
    var transformationType: TransformationType,
    var cornerRadius: Float = 8f
) {
    enum class TransformationType {
        ROUNDED_CORNERS,
        CIRCLE_CROP
    }
}
