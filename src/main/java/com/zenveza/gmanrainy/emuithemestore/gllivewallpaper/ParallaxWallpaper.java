/*
 * Runs a parallax live wallpaper: layer definitions are read from a theme JSON file, each layer
 * image is decoded and scaled to the wallpaper's desired height, and the list is handed to a
 * WallpaperRenderer. onCreateEngine reloads the list before each engine is built. The engine
 * constructor builds the renderer from that list and stores it in the shared renderer field.
 * Horizontal scroll offsets reach the renderer through onOffsetsChanged. On destroy, an engine
 * releases its own renderer and clears the shared field only if no newer engine has replaced it.
 * EglConfigChooser picks an RGB565 surface with a 16-bit depth buffer and steps down from
 * multisampling when the device offers none.
 */
package com.zenveza.gmanrainy.emuithemestore.gllivewallpaper;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLSurfaceView;
import android.service.wallpaper.WallpaperService;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

import org.json.JSONArray;
import org.json.JSONObject;

import com.zenveza.gmanrainy.emuithemestore.config.AppConfig;
import com.zenveza.gmanrainy.emuithemestore.livewallpaper.LayerInfo;
import com.zenveza.gmanrainy.emuithemestore.livewallpaper.PathResolver;

public class ParallaxWallpaper extends GLWallpaperService {

    /**
     * Shared by the service and its engines: the most recently built engine writes it, and
     * onOffsetsChanged reads it.
     */
    private WallpaperRenderer renderer;
    private List<LayerInfo> layers;

    public ParallaxWallpaper() {
        layers = new ArrayList<>();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d("ParallaxWallpaper", "Wallpaper created");
    }

    @Override
    public WallpaperService.Engine onCreateEngine() {
        Log.d("ParallaxWallpaper", "Wallpaper engine created");

        // Replaces the list instead of clearing it, so each loadLayers call starts empty and never
        // appends to the list an earlier engine was built with.
        layers = new ArrayList<>();
        loadLayers();

        return new WallpaperEngine();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    class WallpaperEngine extends GLWallpaperEngine {
        private final WallpaperRenderer engineRenderer;

        WallpaperEngine() {
            super(ParallaxWallpaper.this);
            // Uses the layers field as loadLayers filled it in onCreateEngine, just before this
            // constructor runs.
            renderer = new WallpaperRenderer(layers);
            engineRenderer = renderer;
            renderer.setService(ParallaxWallpaper.this);
            renderer.init();
            setEGLConfigChooser(new EglConfigChooser());
            setRenderer(renderer);
            setEGLContextClientVersion(1);
            requestRender();
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            if (engineRenderer != null) {
                engineRenderer.release();
            }
            // Clearing the field when it still holds this engine's renderer makes later offset
            // changes skip rendering after destroy.
            if (renderer == engineRenderer) {
                renderer = null;
            }
        }

        @Override
        public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset) {
            // Only the x offset is passed on; the null check skips rendering once a destroy has
            // cleared the field.
            if (renderer != null) {
                renderer.setOffset(xOffset);
                requestRender();
            }
        }
    }

    public static class EglConfigChooser implements GLSurfaceView.EGLConfigChooser {

        /**
         * One-element scratch array that EGL calls fill, used both for attribute values and for
         * config counts. It is created in chooseConfig, so getConfigAttrib needs chooseConfig to
         * run first.
         */
        private int[] attribValue;
        /**
         * Returns defaultValue when EGL cannot report the attribute for this config.
         */
        private int getConfigAttrib(EGL10 egl, EGLDisplay display, EGLConfig config, int attribute, int defaultValue) {
            if (egl.eglGetConfigAttrib(display, config, attribute, attribValue)) {
                return attribValue[0];
            }
            return defaultValue;
        }

        @Override
        public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {

            attribValue = new int[1];
            int[] attrib_list = {
                    EGL10.EGL_RED_SIZE,
                    5,
                    EGL10.EGL_GREEN_SIZE,
                    6,
                    EGL10.EGL_BLUE_SIZE,
                    5,
                    EGL10.EGL_DEPTH_SIZE,
                    16,
                    EGL10.EGL_RENDERABLE_TYPE,
                    4, // EGL_OPENGL_ES2_BIT
                    EGL10.EGL_SAMPLE_BUFFERS,
                    1,
                    EGL10.EGL_SAMPLES,
                    2,
                    EGL10.EGL_NONE
            };

            // With a null configs array, this call only counts the matching configs and writes the
            // count into attribValue[0].
            if (!egl.eglChooseConfig(display, attrib_list, null, 0, attribValue)) {
                throw new IllegalArgumentException("eglChooseConfig failed");
            }

            int numConfigs = attribValue[0];
            // Each fallback keeps the same colour, depth and renderable type and changes only the
            // sampling request; the third list asks for no sampling at all.
            if (numConfigs <= 0) {
                // Fall back to NVIDIA coverage sampling
                attrib_list = new int[]{
                        EGL10.EGL_RED_SIZE,
                        5,
                        EGL10.EGL_GREEN_SIZE,
                        6,
                        EGL10.EGL_BLUE_SIZE,
                        5,
                        EGL10.EGL_DEPTH_SIZE,
                        16,
                        EGL10.EGL_RENDERABLE_TYPE,
                        4, // EGL_OPENGL_ES2_BIT
                        12512, // EGL_COVERAGE_BUFFERS_NV
                        1,
                        12513, // EGL_COVERAGE_SAMPLES_NV
                        2,
                        EGL10.EGL_NONE
                };
                if (!egl.eglChooseConfig(display, attrib_list, null, 0, attribValue)) {
                    throw new IllegalArgumentException("2nd eglChooseConfig failed");
                }
                numConfigs = attribValue[0];

                if (numConfigs <= 0) {
                    // Fall back to no multisampling
                    attrib_list = new int[]{
                            EGL10.EGL_RED_SIZE,
                            5,
                            EGL10.EGL_GREEN_SIZE,
                            6,
                            EGL10.EGL_BLUE_SIZE,
                            5,
                            EGL10.EGL_DEPTH_SIZE,
                            16,
                            EGL10.EGL_RENDERABLE_TYPE,
                            4, // EGL_OPENGL_ES2_BIT
                            EGL10.EGL_NONE
                    };
                    if (!egl.eglChooseConfig(display, attrib_list, null, 0, attribValue)) {
                        throw new IllegalArgumentException("3rd eglChooseConfig failed");
                    }
                    numConfigs = attribValue[0];

                    if (numConfigs <= 0) {
                        throw new IllegalArgumentException("No configs match configSpec");
                    }
                }
            }

            // Get all matching configurations.
            EGLConfig[] configs = new EGLConfig[numConfigs];
            // This second call fills the array with the final attrib_list, sized by the count from
            // the matching counting call.
            if (!egl.eglChooseConfig(display, attrib_list, configs, numConfigs, attribValue)) {
                throw new IllegalArgumentException("data eglChooseConfig failed");
            }

            // Prefer a config with a 5-bit red channel (RGB565).
            int index = -1;
            // The first config whose red size is 5 wins; if none reports 5, index 0 is used.
            for (int i = 0; i < configs.length; ++i) {
                if (getConfigAttrib(egl, display, configs[i], EGL10.EGL_RED_SIZE, 0) == 5) {
                    index = i;
                    break;
                }
            }
            if (index == -1) {
                Log.w("GDC11", "Did not find sane config, using first");
                index = 0;
            }
            EGLConfig config = configs.length > 0 ? configs[index] : null;
            if (config == null) {
                throw new IllegalArgumentException("No config chosen");
            }

            return (config);
        }

    }

    /**
     * Fills layers from the theme JSON and decodes their bitmaps; an entry whose image cannot be
     * decoded is dropped, so every layer left holds a bitmap.
     */
    private void loadLayers() {
        int desiredHeight;
        WallpaperManager manager = WallpaperManager.getInstance(getApplicationContext());
        manager.getDesiredMinimumWidth();
        desiredHeight = manager.getDesiredMinimumHeight();
        String parallaxJson = null;
        String packageName = AppConfig.Companion.getInstance(getApplicationContext()).getThemePath();
        // The whole theme file is memory-mapped and decoded with the platform default charset; on
        // any failure parallaxJson stays null and the JSON step below ends in its empty catch.
        try (FileInputStream inputStream = new FileInputStream(new File(PathResolver.resolveThemePath(packageName)))) {
            FileChannel fc = inputStream.getChannel();
            MappedByteBuffer bb = fc.map(FileChannel.MapMode.READ_ONLY, 0, fc.size());
            parallaxJson = Charset.defaultCharset().decode(bb).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Each parsed entry is added at once, so an exception midway keeps the earlier entries and
        // loses the failing one and all after it; file, direction-x, direction-y, intensity and
        // increase-size are required through getString and getInt.
        try {
            JSONObject object = new JSONObject(parallaxJson);
            JSONArray array = object.getJSONArray("layer_list");
            for (int i = 0; i < array.length(); i++) {
                JSONObject layerInfo = array.getJSONObject(i);
                boolean disableMoveLimit = false;
                // An absent key gives false; a present key goes through optBoolean with default
                // true, so a value that is not a boolean also gives true.
                if (layerInfo.has("disable-move-limit")) {
                    disableMoveLimit = layerInfo.optBoolean("disable-move-limit", true);
                }
                String normalMap = null;
                if (layerInfo.has("normal_map")) {
                    normalMap = layerInfo.getString("normal_map");
                }
                LayerInfo info = new LayerInfo(layerInfo.getString("file"), layerInfo.getInt("direction-x"), layerInfo.getInt("direction-y"), layerInfo.getInt("intensity"), layerInfo.getInt("increase-size"), normalMap, disableMoveLimit);
                layers.add(info);
            }
        } catch (Exception ignore) {
        }
        // Removing through the iterator lets failed entries be dropped while the loop runs.
        for (Iterator<LayerInfo> layerIterator = layers.iterator(); layerIterator.hasNext(); ) {
            LayerInfo layer = layerIterator.next();
            // The file name is appended directly to the directory string from PathResolver.
            File file = new File(PathResolver.resolveLayerDir(packageName) + layer.getFile());
            BitmapFactory.Options options = new BitmapFactory.Options();
            // ARGB_4444 keeps alpha while using half the memory per pixel of ARGB_8888.
            options.inPreferredConfig = Bitmap.Config.ARGB_4444;
            Bitmap image = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            if (image == null) {
                layerIterator.remove();
                continue;
            }
            // The width keeps the image's aspect ratio at the desired height, and then
            // increase-size is added to both sides: a 1080x1920 image with desired height 2340
            // gives width (int)(2340*0.5625)=1316, and increase-size 40 gives 1356x2380.
            float wallpaperAspectRatio = (float) image.getWidth() / image.getHeight();
            int width = (int) (desiredHeight * wallpaperAspectRatio);
            layer.setBitmap(Bitmap.createScaledBitmap(image, width + layer.getIncreaseSize(), desiredHeight + layer.getIncreaseSize(), true));
            // The normal map is scaled to exactly the layer bitmap's size; if it cannot be
            // decoded, the layer is kept without a normal bitmap.
            if (layer.getNormalMap() != null) {
                File normalFile = new File(PathResolver.resolveLayerDir(packageName) + layer.getNormalMap());
                Bitmap nImage = BitmapFactory.decodeFile(normalFile.getAbsolutePath(), options);
                if (nImage != null) {
                    layer.setNormalBitmap(Bitmap.createScaledBitmap(nImage, width + layer.getIncreaseSize(), desiredHeight + layer.getIncreaseSize(), true));
                }
            }
        }
    }
}
