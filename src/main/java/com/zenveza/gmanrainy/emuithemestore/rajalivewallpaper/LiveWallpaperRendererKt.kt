/*
 * Renders a layered live wallpaper with Rajawali and moves its layers and camera with the
 * gyroscope. It reads a per-wallpaper text config from disk and parses it into layers. For each
 * layer it builds a textured plane, a height-map terrain wrapped in a plane, or a loaded OBJ
 * model, then adds them to the scene with a point light and a camera. Gyroscope readings go into
 * one shared GyroData object, and every frame applies them to shift and tilt layers and the camera
 * within configured limits. The chained setters are meant to run before initScene. Sensors
 * register on resume and unregister on pause.
 */
package com.zenveza.gmanrainy.emuithemestore.rajalivewallpaper

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.media.MediaPlayer
import android.opengl.GLES20
import android.view.MotionEvent

import com.zenveza.gmanrainy.emuithemestore.livewallpaper.LiveWallpaperUtils
import com.zenveza.gmanrainy.emuithemestore.preferences.AppPrefs
import com.zenveza.gmanrainy.emuithemestore.rajalivewallpaper.config.ConfigParser
import com.zenveza.gmanrainy.emuithemestore.rajalivewallpaper.config.LayerItem
import com.zenveza.gmanrainy.emuithemestore.rajalivewallpaper.config.LayersConfig
import com.zenveza.gmanrainy.emuithemestore.rajalivewallpaper.movement.CascadeMovement
import com.zenveza.gmanrainy.emuithemestore.rajalivewallpaper.movement.EmptyMovement
import com.zenveza.gmanrainy.emuithemestore.rajalivewallpaper.movement.IMovement
import com.zenveza.gmanrainy.emuithemestore.rajalivewallpaper.movement.InverseMovement
import com.zenveza.gmanrainy.emuithemestore.rajalivewallpaper.movement.ReverseCascadeMovement
import com.zenveza.gmanrainy.emuithemestore.rajalivewallpaper.movement.ReverseRotationMovement
import com.zenveza.gmanrainy.emuithemestore.rajalivewallpaper.movement.RotationMovement
import com.zenveza.gmanrainy.emuithemestore.rajalivewallpaper.movement.SurroundMovement
import com.zenveza.gmanrainy.emuithemestore.utils.FileUtils

import de.jupf.staticlog.Log

import java.io.File
import java.io.FileInputStream
import java.nio.channels.FileChannel
import java.nio.charset.Charset
import java.util.UUID

import kotlin.math.pow

import org.rajawali3d.Object3D
import org.rajawali3d.cameras.OrthographicCamera
import org.rajawali3d.lights.ALight
import org.rajawali3d.lights.PointLight
import org.rajawali3d.loader.LoaderOBJ
import org.rajawali3d.materials.Material
import org.rajawali3d.materials.methods.DiffuseMethod
import org.rajawali3d.materials.methods.SpecularMethod
import org.rajawali3d.materials.textures.NormalMapTexture
import org.rajawali3d.materials.textures.StreamingTexture
import org.rajawali3d.materials.textures.Texture
import org.rajawali3d.math.vector.Vector2
import org.rajawali3d.math.vector.Vector3
import org.rajawali3d.primitives.Plane
import org.rajawali3d.renderer.Renderer
import org.rajawali3d.terrain.SquareTerrain
import org.rajawali3d.terrain.TerrainGenerator

/**
 * Rajawali renderer that is also its own gyroscope listener. initLayers replaces layersConfig once
 * while the scene is built, and every frame afterwards reads that config.
 */
open class LiveWallpaperRendererKt(context: Context) : Renderer(context),
    SensorEventListener {
    /**
     * Stays null until initSensors runs, so registerSensor and unregisterSensor do nothing before
     * then.
     */
    private var mSensorManager: SensorManager? = null
    private var useForPreview = false
    /**
     * Starts as an empty default config. It stays that way when the wallpaper id is "0", which
     * leaves the scene with no layers.
     */
    private var layersConfig = LayersConfig()
    private var liveWallpaperId: String? = null
    /**
     * Multiplier on the gyroscope x, y and z rates before they are stored; a rate of 0.5 becomes
     * 1.0.
     */
    private val sensetivity = 2.0f
    /**
     * Written by onSensorChanged and read by onRender and the movement strategies. It holds the
     * last reading, and nothing in this class clears it on pause.
     */
    private val gyroData = GyroData()
    private var mGravity: FloatArray? = null
    /**
     * Passed as the rate to registerListener; 0 is the value of
     * SensorManager.SENSOR_DELAY_FASTEST.
     */
    private var sensorDelay = 0
    /**
     * Global strategies are chosen in initScene from type codes. EmptyMovement is the default so
     * onRender can call move even when no valid code was given.
     */
    private var globalMovement: IMovement = EmptyMovement()
    private var globalRotation: IMovement = EmptyMovement()
    /**
     * Created in initScene. It is null before that, which is why updateLightZPosition checks it.
     */
    private var pointLight: ALight? = null

    /**
     * Returns this for chaining. The quality lands on whatever config object exists at call time;
     * initLayers later swaps in a newly parsed config and sets its quality from preferences.
     */
    fun setUseForPreview(
        useForPreview: Boolean
    ): LiveWallpaperRendererKt {
        this.useForPreview = useForPreview
        layersConfig.setQuality(if (useForPreview) 0.2f else 1.0f)
        return this
    }

    /**
     * Uses the id given through setLiveWallpaperId, or falls back to the stored preference. The id
     * "0" means no wallpaper, so nothing is read. Otherwise it decodes the whole config file and
     * parses it with the current viewport size. Quality preference codes 0, 1 and 2 map to 0.5,
     * 0.8 and 1.0; any other code keeps the parser's quality.
     */
    private fun initLayers() {
        if (liveWallpaperId == null)
            liveWallpaperId =
                AppPrefs.get(context).liveWallpaperId

        if (liveWallpaperId == "0")
            return

        // initLayers runs before the try block in initScene, so a missing config file throws
        // straight out of initScene.
        val liveWallpaperConfig =
            FileInputStream(File(LiveWallpaperUtils.getLiveWallpaperConfig(liveWallpaperId)))
        // Maps the entire file read-only and decodes it in one pass with the platform default
        // charset, so the whole config ends up in memory as one string.
        val data = Charset.defaultCharset()
            .decode(
                liveWallpaperConfig.channel.map(
                    FileChannel.MapMode.READ_ONLY,
                    0L,
                    liveWallpaperConfig.channel.size()
                )
            ).toString()
        liveWallpaperConfig.close()

        layersConfig =
            ConfigParser(liveWallpaperId, viewportHeight, viewportWidth, data).layersConfig
        when (AppPrefs.get(context).liveWallpaperQuality) {
            0 -> layersConfig.setQuality(0.5f)
            1 -> layersConfig.setQuality(0.8f)
            2 -> layersConfig.setQuality(1f)
        }
    }

    /**
     * Gets the sensor service. Registration happens here only in preview mode; otherwise it waits
     * for onResume.
     */
    private fun initSensors() {
        mGravity = FloatArray(3)
        mSensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        if (useForPreview)
            registerSensor()
    }

    /**
     * Register the sensor
     */
    private fun registerSensor() {
        if (mSensorManager != null)
            mSensorManager!!.registerListener(
                this,
                mSensorManager!!.getDefaultSensor(Sensor.TYPE_GYROSCOPE),
                sensorDelay
            )
    }

    /**
     * Order matters here: layers are parsed first because the movement choice, light, camera and
     * layer loop all read layersConfig. Each layer is built after the camera and light z have been
     * moved to the current depth index.
     */
    override fun initScene() {
        initLayers()
        initSensors()
        // Global move codes: 0 cascade, 1 reverse cascade, 2 surround, 3 inverse; any other code
        // means no global movement.
        globalMovement = when (layersConfig.getGlobalMoveType()) {
            0 -> CascadeMovement()
            1 -> ReverseCascadeMovement()
            2 -> SurroundMovement()
            3 -> InverseMovement()
            else -> {
                EmptyMovement()
            }
        }
        // Global rotation codes: 0 rotate, 1 reverse rotate; any other code means no global
        // rotation.
        globalRotation = when (layersConfig.getGlobalRotationType()) {
            0 -> RotationMovement()
            1 -> ReverseRotationMovement()
            else -> EmptyMovement()
        }
        // The light starts at the config x, y and z depth. updateLightZPosition then rewrites its
        // z for every layer, so the final z follows the last layer's index.
        val lightPosition = layersConfig.getLightPosition()
        pointLight = PointLight().apply {
            power = layersConfig.getLightPower()
            setColor(layersConfig.getLightColor())
            setPosition(lightPosition.x, lightPosition.y, layersConfig.getLightZDepth().toDouble())
        }
        currentScene.addLight(pointLight)
        // The camera type "ortho" switches to an orthographic camera looking at the origin. The
        // apply block below then configures whichever camera is current.
        if (layersConfig.cameraType == "ortho") {
            val orthographicCamera = OrthographicCamera()
            orthographicCamera.setLookAt(0.0, 0.0, 0.0)
            orthographicCamera.enableLookAt()
            currentScene.switchCamera(orthographicCamera)
        }

        currentCamera.apply {
            setScale(viewportHeight.toDouble(), viewportWidth.toDouble(), 0.0)
            position = layersConfig.getCameraPosition()
            setProjectionMatrix(layersConfig.getCameraFov().toDouble(), viewportWidth, viewportHeight)
            setLookAt(0.0, 0.0, 0.0)
        }
        // A failure outside the per-model try stops the remaining layers and also skips scaling,
        // centering and onRendererLoaded. Only a stack trace is printed.
        try {
            // Running depth that starts at 1. Each layer adds its layerDepth, and height-map
            // layers also add heightMapIntensity. With depths 2 and 3 and a first-layer intensity
            // of 0.5, the camera z is 11 for layer one and 13.5 for layer two.
            var index = 1f

            for (layerItemEntry in layersConfig.getLayerItemList()) {
                updateCameraZPosition(index)
                updateLightZPosition(index)
                Log.debug("Add layer = " + layerItemEntry.getDebug())
                // Model layers load an OBJ from the wallpaper folder. If anything fails, an empty
                // Object3D takes its place so later loops still find an object.
                if (layerItemEntry.isUseModel) {
                    try {
                        val material: Material = getMaterial(layerItemEntry)
                        val scaleForTerrain = getScaleForTerrain(layerItemEntry)
                        val obj3d: Object3D =
                            LoaderOBJ(
                                this,
                                File(
                                    LiveWallpaperUtils.getLiveWallpaperFolder(
                                        liveWallpaperId
                                    ) + layerItemEntry.modelFileName
                                )
                            )
                                .parse()
                                .getParsedObject()
                        // The material goes on the parent and every child is marked transparent,
                        // so the blend setup below covers the whole model.
                        obj3d.position = Vector3.ZERO
                        obj3d.material = material
                        obj3d.isTransparent = true
                        for (i in 0 until obj3d.numChildren) {
                            obj3d.getChildAt(i).isTransparent = true
                            material.enableLighting(layerItemEntry.isUseLightning)
                        }
                        if (scaleForTerrain != null)
                            // x and y use the aspect-adjusted scale; z uses scaleSize unchanged.
                            obj3d.setScale(
                                scaleForTerrain.x,
                                scaleForTerrain.y,
                                layerItemEntry.scaleSize.toDouble()
                            )
                        layerItemEntry.object3D = obj3d
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                        layerItemEntry.object3D = Object3D()
                    }
                } else {
                    // Height-map terrain is scaled to a thirtieth of the layer scale on x and z,
                    // and uses heightMapIntensity as its height. A square bitmap with scaleSize 60
                    // gives 2, intensity, 2.
                    if (layerItemEntry.isUseHeightMap) {
                        val material: Material = getMaterial(layerItemEntry)
                        val scaleForTerrain = getScaleForTerrain(layerItemEntry)
                        // Create our object's definition
                        val terrainParams = SquareTerrain.createParameters(
                            layerItemEntry.heightMap
                        )
                        // Vertex colours blend from black at the base, through grey, to white at
                        // the top.
                        terrainParams.setBasecolor(0xff000000.toInt())
                        terrainParams.setMiddleColor(0xff444444.toInt())
                        terrainParams.setUpColor(0xffffffff.toInt())
                        if (scaleForTerrain != null)
                            terrainParams.setScale(
                                scaleForTerrain.x / 30f,
                                layerItemEntry.heightMapIntensity.toDouble(),
                                scaleForTerrain.y / 30f
                            )
                        terrainParams.setDivisions(layerItemEntry.countDivisions)


                        val terrain = TerrainGenerator.createSquareTerrainFromBitmap(
                            terrainParams,
                            true
                        )
                        terrain.position = Vector3.ZERO
                        terrain.isTransparent = true
                        // Rotates the terrain -90 about z. The same vector is stored as the layer
                        // rotation, so rotateLayer starts from these angles.
                        val rotationVector = Vector3(0.0, 0.0, -90.0)
                        terrain.setRotation(rotationVector)
                        layerItemEntry.rotation = rotationVector


                        // Pushes later layers further back by the terrain's height.
                        index += layerItemEntry.heightMapIntensity

                        layerItemEntry.material = material
                        terrain.material = material

                        // Wraps the terrain in a plane with a fully transparent colour, so a
                        // height-map layer has one root object like image layers do; the terrain
                        // becomes child 0.
                        val plane = Plane()
                        plane.material = Material()
                        plane.setColor(0x00000000)
                        plane.isTransparent = true

                        plane.addChild(terrain)

                        layerItemEntry.object3D = plane
                    } else {
                        // Image or video plane placed at z equal to index. centerAllViews later
                        // resets z to 0.
                        val material: Material = getMaterial(layerItemEntry)
                        val plane = Plane()
                        plane.isTransparent = (true)
                        val position: Vector3 = plane.getPosition()
                        position.z = index.toDouble()
                        plane.position = position
                        layerItemEntry.material = material
                        plane.material = material
                        layerItemEntry.setObject3D(plane)
                    }
                }
                // Layers are added to the scene in config order.
                currentScene.addChild(layerItemEntry.getObject3D())
                index += layerItemEntry.layerDepth
                // GL_ONE with GL_ONE_MINUS_SRC_ALPHA is premultiplied-alpha blending. It is set on
                // the geometry that draws: the terrain child, every model child, or the plane
                // itself.
                if (layerItemEntry.isUseHeightMap) {
                    if (layerItemEntry.object3D.numChildren != 0) {
                        layerItemEntry.object3D.getChildAt(0).setBlendFunc(
                            GLES20.GL_ONE,
                            GLES20.GL_ONE_MINUS_SRC_ALPHA
                        )
                    }
                } else if (layerItemEntry.isUseModel) {
                    val numChildren: Int = layerItemEntry.object3D.numChildren
                    var i = 0
                    while (i < numChildren) {
                        layerItemEntry.object3D.getChildAt(i).setBlendFunc(
                            GLES20.GL_ONE,
                            GLES20.GL_ONE_MINUS_SRC_ALPHA
                        )
                        i++
                    }
                } else
                    layerItemEntry.object3D.setBlendFunc(
                    GLES20.GL_ONE,
                    GLES20.GL_ONE_MINUS_SRC_ALPHA
                )
            }
            // Scaling and centering run only after every layer has an object.
            updateScaleOfAllLayers()
            centerAllViews()
            // Reached only when the whole layer loop finishes without an exception escaping.
            onRendererLoaded()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Uses Lambert diffuse with vertex colours and a colour influence of 0, so the textures supply
     * the colour. Phong specular is added only for lit layers. A normal map is added before the
     * colour textures. A video layer gets a looping, muted MediaPlayer wrapped in a
     * StreamingTexture, which onRender refreshes every frame.
     */
    private fun getMaterial(layerItem: LayerItem): Material {
        val material = Material()
        material.setDiffuseMethod(DiffuseMethod.Lambert())
        material.useVertexColors(true)
        material.enableLighting(layerItem.isUseLightning)
        if (layerItem.isUseLightning) {
            val phong = SpecularMethod.Phong(Color.WHITE, layerItem.shines)
            phong.setIntensity(layerItem.specularIntensity)
            material.setSpecularMethod(phong)
        }
        material.setColorInfluence(0f)

        if (layerItem.isUseNormalMap)
            material.addTexture(getNormalMapTexture(layerItem))

        if (layerItem.isUseModel) {
            if (layerItem.modelBitmaps != null)
                // Each model bitmap gets its own texture, named with a random UUID by the default
                // argument.
                for (bitmap in layerItem.modelBitmaps)
                    material.addTexture(getTexture(bitmap = bitmap))
        } else {
            if (layerItem.isVideo) {
                // Playback starts only once asynchronous preparation completes. Until then the
                // video width and height report 0.
                val mediaPlayer = MediaPlayer()
                mediaPlayer.setDataSource(
                    FileUtils.getLiveWallpapersFullPath(
                        context
                    ) + "/" + liveWallpaperId + "/" + layerItem.layerFileName
                )
                mediaPlayer.isLooping = true
                mediaPlayer.setVolume(0f, 0f)
                mediaPlayer.prepareAsync()
                mediaPlayer.setOnPreparedListener {
                    it.start()
                }

                layerItem.mediaPlayer = mediaPlayer

                layerItem.videoTexture =
                    StreamingTexture(layerItem.layerName, layerItem.mediaPlayer)
                material.addTexture(layerItem.videoTexture)
            } else
                material.addTexture(getTexture(layerItem))
        }

        return material
    }

    /**
     * Camera z equals index plus 10, so an index of 3.5 puts the camera at 13.5. The position
     * vector is changed and then assigned back.
     */
    private fun updateCameraZPosition(index: Float) {
        val perspectiveCamera = currentCamera
        val position = perspectiveCamera.position
        position.z = index + 10.0
        perspectiveCamera.position = position
    }

    /**
     * Light z equals index plus lightZDepth; index 3.5 with a depth of 2 gives 5.5.
     */
    private fun updateLightZPosition(index: Float) {
        val pointLight = pointLight
        if (pointLight != null) {
            val position: Vector3? = pointLight?.position
            position?.z = (index + layersConfig.getLightZDepth()).toDouble()
            pointLight?.position = position
        }
    }

    /**
     * The random default name keeps unnamed model textures from colliding. ARGB_8888 bitmaps
     * upload as RGBA, and every other config uploads as RGB.
     */
    private fun getTexture(
        layerName: String = UUID.randomUUID().toString(),
        bitmap: Bitmap
    ): Texture {
        val texture =
            Texture(
                layerName,
                bitmap
            )
        texture.setBitmapFormat(if (bitmap.config == Bitmap.Config.ARGB_8888) GLES20.GL_RGBA else GLES20.GL_RGB)
        return texture
    }

    private fun getTexture(config: LayerItem?): Texture {
        return getTexture(
            config!!.layerName,
            config.layerBitmap
        )
    }

    /**
     * The !! throws when config is null.
     */
    private fun getNormalMapTexture(config: LayerItem?): NormalMapTexture {
        return NormalMapTexture(
            config!!.normalMapName,
            config.normalMap
        )
    }

    /**
     * A square source gives both components equal to scaleSize. Otherwise both are multiplied by
     * width over height, so 1920x1080 with scaleSize 30 gives about 53.3 each, and 1080x1920 gives
     * 16.875 each. Video layers read the player's size, which is 0 by 0 before preparation and so
     * takes the square branch. Model layers use the first model bitmap, so that list must be
     * non-empty.
     */
    private fun getScaleForTerrain(layerConfig: LayerItem): Vector2 {
        val vector = Vector2()
        if (layerConfig.isVideo) {
            if (layerConfig.mediaPlayer.videoWidth == layerConfig.mediaPlayer.videoHeight) {
                vector.setAll(layerConfig.scaleSize.toDouble(), layerConfig.scaleSize.toDouble())
            } else {
                val ratio =
                    layerConfig.mediaPlayer.videoWidth.toFloat() / layerConfig.mediaPlayer.videoHeight
                if (layerConfig.mediaPlayer.videoWidth > layerConfig.mediaPlayer.videoHeight)
                    vector.setAll(
                        layerConfig.scaleSize.toDouble() * ratio,
                        layerConfig.scaleSize.toDouble() * ratio
                    )
                else {
                    vector.setAll(
                        layerConfig.scaleSize.toDouble() * ratio,
                        layerConfig.scaleSize.toDouble() * ratio
                    )
                }
            }
        } else {
            val bitmap: Bitmap =
                if (layerConfig.isUseModel) layerConfig.modelBitmaps[0] else layerConfig.layerBitmap
            if (bitmap.width == bitmap.height)
                vector.setAll(layerConfig.scaleSize.toDouble(), layerConfig.scaleSize.toDouble())
            else {
                val ratio = bitmap.width.toFloat() / bitmap.height
                if (bitmap.width > bitmap.height)
                    vector.setAll(
                        layerConfig.scaleSize.toDouble() * ratio,
                        layerConfig.scaleSize.toDouble() * ratio
                    )
                else {
                    vector.setAll(
                        layerConfig.scaleSize.toDouble() * ratio,
                        layerConfig.scaleSize.toDouble() * ratio
                    )
                }
            }
        }
        return vector
    }

    /**
     * Update scale of all layers
     */
    private fun updateScaleOfAllLayers() {
        for (layerItem in layersConfig.getLayerItemList()) {
            if (!layerItem.isUseModel) {
                if (layerItem.isVideo) {
                    layerItem.mediaPlayer.setOnVideoSizeChangedListener { mediaPlayer, width, height ->
                        if (layerItem.mediaPlayer.videoWidth == layerItem.mediaPlayer.videoHeight)
                            layerItem.object3D.setScale(
                                layerItem.scaleSize.toDouble(),
                                layerItem.scaleSize.toDouble(),
                                1.0
                            )
                        else {
                            val ratio: Float =
                                layerItem.mediaPlayer.videoWidth
                                    .toFloat() / layerItem.mediaPlayer.videoHeight
                            if (layerItem.mediaPlayer.videoWidth > layerItem.mediaPlayer.videoHeight)
                                layerItem.object3D.setScale(
                                    layerItem.scaleSize.toDouble() * ratio.toDouble(),
                                    layerItem.scaleSize.toDouble(),
                                    1.0
                                )
                            else
                                layerItem.object3D.setScale(
                                    layerItem.scaleSize.toDouble() * ratio.toDouble(),
                                    layerItem.scaleSize.toDouble(),
                                    1.0
                                )
                        }
                    }
                } else {
                    if (layerItem.layerBitmap.width == layerItem.layerBitmap.height)
                        layerItem.object3D.setScale(
                            layerItem.scaleSize.toDouble(),
                            layerItem.scaleSize.toDouble(),
                            1.0
                        )
                    else {
                        val ratio: Float = layerItem.layerBitmap.width
                            .toFloat() / layerItem.layerBitmap.height
                        if (layerItem.layerBitmap.width > layerItem.layerBitmap.height)
                            layerItem.object3D.setScale(
                                layerItem.scaleSize.toDouble() * ratio.toDouble(),
                                layerItem.scaleSize.toDouble(),
                                1.0
                            )
                        else
                            layerItem.object3D.setScale(
                                layerItem.scaleSize.toDouble() * ratio.toDouble(),
                                layerItem.scaleSize.toDouble(),
                                1.0
                            )
                    }
                }
            }
        }
    }

    /**
     * Empty by default; subclasses override it to learn that the scene is built.
     */
    open fun onRendererLoaded() {}

    /**
     * Centered all views by default position
     */
    private fun centerAllViews() {
        for (layerItem in layersConfig.getLayerItemList()) {
            val obj: Object3D = layerItem.object3D
            obj.position = Vector3(layerItem.offsetX.toDouble(), layerItem.offsetY.toDouble(), 0.0)
            obj.setRotation(Vector3.ZERO)
        }
    }

    private fun unregisterSensor() {
        if (mSensorManager != null)
            mSensorManager!!.unregisterListener(
                this,
                mSensorManager!!.getDefaultSensor(Sensor.TYPE_GYROSCOPE)
            )
    }

    /**
     * Stops gyroscope updates before the base renderer pauses.
     */
    override fun onPause() {
        unregisterSensor()
        super.onPause()
    }

    /**
     * Re-centres the layers and re-registers the gyroscope before the base renderer resumes.
     */
    override fun onResume() {
        centerAllViews()
        registerSensor()
        super.onResume()
    }

    /**
     * Home-screen scroll offsets are ignored; motion comes only from the gyroscope.
     */
    override fun onOffsetsChanged(
        xOffset: Float,
        yOffset: Float,
        xOffsetStep: Float,
        yOffsetStep: Float,
        xPixelOffset: Int,
        yPixelOffset: Int
    ) {
    }

    override fun onTouchEvent(event: MotionEvent?) { }

    /**
     * Only gyroscope events count. Axes 0 and 1 are swapped into y and x and scaled by
     * sensitivity. Each force value is sqrt(v²), the unscaled absolute rate, and forceAll is the
     * vector length, so rates of 3, 4 and 0 give 5.
     */
    override fun onSensorChanged(event: SensorEvent) {
        if (event.sensor.type == Sensor.TYPE_GYROSCOPE) {
            gyroData.x = event.values[1] * sensetivity
            gyroData.y = event.values[0] * sensetivity
            gyroData.z = event.values[2] * sensetivity
            gyroData.forceX = Math.sqrt(event.values[0].toDouble().pow(2.0)).toFloat()
            gyroData.forceY = Math.sqrt(event.values[1].toDouble().pow(2.0)).toFloat()
            gyroData.forceZ = Math.sqrt(event.values[2].toDouble().pow(2.0)).toFloat()
            gyroData.forceAll = Math.sqrt(
                event.values[0].toDouble().pow(2.0) + event.values[1].toDouble().pow(
                    2.0
                ) + event.values[2].toDouble().pow(2.0)
            ).toFloat()
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    /**
     * Global strategies run first, then each video texture is refreshed. Layer and camera move
     * codes are 0 for move, 1 for rotate and 2 for both; any other code leaves that layer or the
     * camera still.
     */
    override fun onRender(ellapsedRealtime: Long, deltaTime: Double) {
        super.onRender(ellapsedRealtime, deltaTime)
        globalMovement.move(layersConfig, gyroData)
        globalRotation.move(layersConfig, gyroData)
        for (layerConfig in layersConfig.getLayerItemList()) {
            if (layerConfig.isVideo)
                layerConfig.videoTexture.update()

            when (layerConfig.moveType) {
                0 -> {
                    moveLayer(layerConfig)
                }
                1 -> {
                    rotateLayer(layerConfig)
                }
                2 -> {
                    rotateLayer(layerConfig)
                    moveLayer(layerConfig)
                }
            }
        }

        when (layersConfig.cameraMoveType) {
            0 -> moveCamera()
            1 -> rotateCamera()
            2 -> {
                rotateCamera()
                moveCamera()
            }
        }
    }

    /**
     * Gyro x drives angle y and gyro y drives angle z, scaled by 0.2, direction and intensity,
     * then clamped. The angles accumulate every frame: from 0 with gyro x 1, direction 1,
     * intensity 2 and limit 0.3, the sum 0.4 clamps to 0.3.
     */
    private fun rotateLayer(layerConfig: LayerItem) {
        val angles = layerConfig.rotation
        val xRotation =
            angles.y + gyroData.x * 0.2 * layerConfig.rotateDirectionX * layerConfig.rotateIntensity
        val yRotation =
            angles.z + gyroData.y * 0.2 * layerConfig.rotateDirectionY * layerConfig.rotateIntensity
        angles.y = checkMoveLimit(xRotation, layerConfig.rotateLimit.toDouble())
        angles.z = checkMoveLimit(yRotation, layerConfig.rotateLimit.toDouble())

        layerConfig.rotation = angles

        rotateLayer(layerConfig.object3D, angles)
    }

    /**
     * The offset is removed before clamping and added back after, so moveLimit is the distance
     * from the layer's offset. With offset 2, x 2.4, gyro 1, direction 1, intensity 4 and limit
     * 0.5, the value 0.6 clamps to 0.5 and the result is 2.5.
     */
    private fun moveLayer(layerConfig: LayerItem) {
        val position = layerConfig.object3D.position
        val xCord =
            position.x - layerConfig.offsetX + gyroData.x * 0.05 * layerConfig.moveDirectionX * layerConfig.moveIntensity
        val yCord =
            position.y - layerConfig.offsetY + gyroData.y * 0.05 * layerConfig.moveDirectionY * layerConfig.moveIntensity
        position.x = checkMoveLimit(xCord, layerConfig.moveLimit.toDouble())
        position.y = checkMoveLimit(yCord, layerConfig.moveLimit.toDouble())

        position.x += layerConfig.offsetX
        position.y += layerConfig.offsetY

        moveLayer(layerConfig.object3D, position)
    }

    /**
     * Sets z rotation absolutely, then turns about the Y axis by the y angle.
     */
    private fun rotateLayer(obj: Object3D, vector: Vector3) {
        obj.setRotation(0.0, 0.0, vector.z)
        obj.rotateAround(Vector3.Y, vector.y)
    }

    private fun moveLayer(obj: Object3D, vector: Vector3) {
        obj.position = vector
    }

    /**
     * Works like rotateLayer but on the config-wide camera angles; x rotation is always 0.
     */
    private fun rotateCamera() {
        val angles = layersConfig.cameraRotation
        val xRotation =
            angles.y + gyroData.x * 0.2 * layersConfig.cameraRotateDirectionX * layersConfig.cameraRotateIntensity
        val yRotation =
            angles.z + gyroData.y * 0.2 * layersConfig.cameraRotateDirectionY * layersConfig.cameraRotateIntensity
        angles.y = checkMoveLimit(xRotation, layersConfig.cameraRotateLimit.toDouble())
        angles.z = checkMoveLimit(yRotation, layersConfig.cameraRotateLimit.toDouble())

        layersConfig.cameraRotation = angles

        currentCamera.setRotation(0.0, angles.y, angles.z)
    }

    /**
     * Has no offset, so the camera's x and y are clamped around the origin. A steady gyro rate
     * keeps moving the camera until it reaches the limit.
     */
    private fun moveCamera() {
        val position = currentCamera.position
        val xCord =
            position.x + gyroData.x * 0.05 * layersConfig.cameraMoveDirectionX * layersConfig.cameraMoveIntensity
        val yCord =
            position.y + gyroData.y * 0.05 * layersConfig.cameraMoveDirectionY * layersConfig.cameraMoveIntensity
        position.x = checkMoveLimit(xCord, layersConfig.cameraMoveLimit.toDouble())
        position.y = checkMoveLimit(yCord, layersConfig.cameraMoveLimit.toDouble())

        currentCamera.position = position
    }

    /**
     * Clear all and reset all config
     */
    fun clearAll() {
        resetMaterials()
        resetTextures()
        layersConfig.reset()
    }

    /**
     * Return correct moving
     *
     * @param coordinate    coordinate by axis
     * @param limit         limit
     * @return  move coordinate
     */
    private fun checkMoveLimit(coordinate: Double, limit: Double): Double {
        return if (coordinate > limit)
            limit
        else if (coordinate < -limit)
            -limit
        else coordinate
    }

    /**
     * Returns this for chaining. It must run before initScene to take precedence over the stored
     * preference.
     */
    fun setLiveWallpaperId(liveWallpaperId: String): LiveWallpaperRendererKt {
        this.liveWallpaperId = liveWallpaperId
        return this
    }
}
