/*
 * Builds a LayersConfig from a wallpaper's JSON config string, all inside the constructor, in a
 * fixed order: light and camera, the global move type, the background layer, then the layer list.
 * Each stage reads the shared jsonObject and writes into the shared layersConfig, and each catches
 * its own exceptions, so a missing or malformed section skips only that stage. Image files are
 * read from the wallpaper's folder and scaled to the viewport height. After the list is parsed,
 * the config is exported again through ConfigImporter and logged. If the string is not valid JSON,
 * no stage runs and getLayersConfig returns an empty config.
 */
package com.zenveza.gmanrainy.emuithemestore.rajalivewallpaper.config;

import static com.zenveza.gmanrainy.emuithemestore.rajalivewallpaper.config.GlobalMoveTypes.RotationType.ROTATION;
import static com.zenveza.gmanrainy.emuithemestore.rajalivewallpaper.config.GlobalMoveTypes.RotationType.ROTATION_REVERSE;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.util.Log;

import com.zenveza.gmanrainy.emuithemestore.livewallpaper.LiveWallpaperUtils;
import com.zenveza.gmanrainy.emuithemestore.rajalivewallpaper.config.GlobalMoveTypes.MoveType;
import com.zenveza.gmanrainy.emuithemestore.utils.ImageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigParser {
    private final String liveWallpaperId;
    /**
     * Target height for every decoded bitmap; getBitmapFromFile scales each image to it.
     */
    private final int viewportHeight;
    /**
     * Stays null when the config string fails to parse, in which case the parse methods are never
     * reached.
     */
    private JSONObject jsonObject;
    private final LayersConfig layersConfig = new LayersConfig();

    public ConfigParser(String id, int view_height, int view_width, String config) {
        liveWallpaperId = id;
        viewportHeight = view_height;
        try {
            jsonObject = new JSONObject(config);
            parseForLayersConfig();
            parseGlobalMove();
            parseBackgroundLayer();
            // The layer list is parsed last, so the export it logs already includes light, camera,
            // global motion and background.
            parseLayersList();
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Light and camera are parsed on their own, so a bad light block is logged and the camera
     * block is still read.
     */
    private void parseForLayersConfig() {
        if (jsonObject.has("light")) {
            try {
                layersConfig.initLight(jsonObject.getJSONObject("light"));
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }
        if (jsonObject.has("camera")) {
            try {
                layersConfig.initCamera(jsonObject.getJSONObject("camera"));
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * A background entry needs both "file" and "scale"; if "scale" is missing, the bitmap has
     * already been decoded but the background is never set.
     */
    private void parseBackgroundLayer() {
        JSONObject layersJsonObject;
        try {
            layersJsonObject = jsonObject.getJSONObject("layers");
            if (layersJsonObject.has("background")) {
                JSONObject backgroundJsonObject = layersJsonObject.getJSONObject("background");
                LayerItem background = new LayerItem();
                background.setLayerFileName(backgroundJsonObject.getString("file"));
                background.setLayerBitmap(getBitmapFromFile(backgroundJsonObject.getString("file")));
                background.setScaleSize((float) backgroundJsonObject.getDouble("scale"));
                layersConfig.setBackgroundLayer(background);
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The move-type string is matched by substring, so order matters: "cascade-reverse" must be
     * tested before "cascade", and "rotation-reverse" before "rotation", since each shorter word
     * is contained in the longer one. Surround is tested last and overrides any earlier move type;
     * for example "cascade|rotation|surround" ends as SURROUND with ROTATION. "inverse" needs an
     * exact match, so "inverse|rotation" sets only ROTATION. A missing "layers" object throws here
     * and is only logged.
     */
    private void parseGlobalMove() {
        JSONObject layersJsonObject;
        try {
            layersJsonObject = jsonObject.getJSONObject("layers");
            if (layersJsonObject.has("move-type")) {
                if (layersJsonObject.getString("move-type").contains("cascade-reverse")) {
                    layersConfig.setGlobalMoveType(MoveType.CASCADE_REVERSE);
                } else if (layersJsonObject.getString("move-type").contains("cascade")) {
                    layersConfig.setGlobalMoveType(MoveType.CASCADE);
                } else if (layersJsonObject.getString("move-type").equals("inverse")) {
                    layersConfig.setGlobalMoveType(MoveType.INVERSE);
                }
                if (layersJsonObject.getString("move-type").contains("rotation-reverse")) {
                    layersConfig.setGlobalRotationType(ROTATION_REVERSE);
                } else if (layersJsonObject.getString("move-type").contains("rotation")) {
                    layersConfig.setGlobalRotationType(ROTATION);
                }
                if (layersJsonObject.getString("move-type").contains("surround")) {
                    layersConfig.setGlobalMoveType(MoveType.SURROUND);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void parseLayersList() {
        JSONObject layersJsonObject;
        JSONArray layersJsonArray;
        try {
            layersJsonObject = jsonObject.getJSONObject("layers");
            layersJsonArray = layersJsonObject.getJSONArray("layers-list");
            // Entries are added in array order; a JSONException in any entry stops the loop, keeps
            // the entries already added and skips the export log.
            for (int i = 0; i < layersJsonArray.length(); i++) {
                JSONObject jsonLayer = layersJsonArray.getJSONObject(i);
                LayerItem layerItem = new LayerItem();
                if (jsonLayer.has("file")) {
                    layerItem.setLayerFileName(jsonLayer.getString("file"));
                    // Any name containing ".mp4" is marked as video and no bitmap is decoded for
                    // it, so its layer bitmap is left unset.
                    if (layerItem.getLayerFileName().contains(".mp4")) {
                        layerItem.setIsVideo(true);
                    } else {
                        layerItem.setLayerBitmap(getBitmapFromFile(jsonLayer.getString("file")));
                    }
                }
                // "scale" is required on every entry, and a missing value ends parsing of the
                // whole list.
                layerItem.setScaleSize((float) jsonLayer.getDouble("scale"));
                if (jsonLayer.has("offsetX")) {
                    layerItem.setOffsetX((float) jsonLayer.getDouble("offsetX"));
                }
                if (jsonLayer.has("offsetY")) {
                    layerItem.setOffsetY((float) jsonLayer.getDouble("offsetY"));
                }
                if (jsonLayer.has("layer-depth")) {
                    layerItem.setLayerDepth((float) jsonLayer.getDouble("layer-depth"));
                }

                // Move and rotate parameters are read whenever present, whatever "move-type" says,
                // and all four keys inside each block are required.
                if (jsonLayer.has("move")) {
                    JSONObject moveJsonObject = jsonLayer.getJSONObject("move");
                    layerItem.setMoveDirectionX(moveJsonObject.getInt("direction-x"));
                    layerItem.setMoveDirectionY(moveJsonObject.getInt("direction-y"));
                    layerItem.setMoveLimit((float) moveJsonObject.getDouble("move-limit"));
                    layerItem.setMoveIntensity((float) moveJsonObject.getDouble("intensity"));
                }
                if (jsonLayer.has("rotate")) {
                    JSONObject rotateJsonObject = jsonLayer.getJSONObject("rotate");
                    layerItem.setRotateDirectionX(rotateJsonObject.getInt("direction-x"));
                    layerItem.setRotateDirectionY(rotateJsonObject.getInt("direction-y"));
                    layerItem.setRotateLimit((float) rotateJsonObject.getDouble("move-limit"));
                    layerItem.setRotateIntensity((float) rotateJsonObject.getDouble("intensity"));
                }
                if (jsonLayer.has("move-type")) {
                    String moveTypes = jsonLayer.getString("move-type");
                    // "move" maps to CASCADE and "rotate" to CASCADE_REVERSE; any string that
                    // holds both words, such as "move|rotate" or "rotate|move", maps to SURROUND;
                    // other strings leave the move type unchanged.
                    if (moveTypes.equals("move")) {
                        layerItem.setMoveType(MoveType.CASCADE);
                    } else if (moveTypes.equals("rotate")) {
                        layerItem.setMoveType(MoveType.CASCADE_REVERSE);
                    } else if (moveTypes.contains("move") && moveTypes.contains("rotate")) {
                        layerItem.setMoveType(MoveType.SURROUND);
                    }
                }
                if (jsonLayer.has("normal-map")) {
                    JSONObject normalMapJsonObject = jsonLayer.getJSONObject("normal-map");
                    String normalMapFileName = normalMapJsonObject.getString("file");
                    layerItem.setNormalMap(getBitmapFromFile(normalMapFileName));
                }
                if (jsonLayer.has("height-map")) {
                    JSONObject heightMapJsonObject = jsonLayer.getJSONObject("height-map");
                    if (heightMapJsonObject.has("file")) {
                        layerItem.setHeightMapFileName(heightMapJsonObject.getString("file"));
                        layerItem.setHeightMap(getBitmapFromFile(layerItem.getHeightMapFileName()));
                    }
                    if (heightMapJsonObject.has("intensity")) {
                        layerItem.setHeightMapIntensity((float) heightMapJsonObject.getDouble("intensity"));
                    }
                    if (heightMapJsonObject.has("divisions")) {
                        layerItem.setCountDivisions(heightMapJsonObject.getInt("divisions"));
                    }
                    // Generation runs whenever the key is present, whatever its boolean value, and
                    // replaces any height map loaded from "file" above. A video layer or an
                    // unreadable image has no layer bitmap, so the height map becomes null.
                    if (heightMapJsonObject.has("generate")) {
                        layerItem.setGenerateHeightMap(heightMapJsonObject.getBoolean("generate"));
                        layerItem.setHeightMap(generateHeightMap(layerItem.getLayerBitmap()));
                    }
                }
                if (jsonLayer.has("lightning")) {
                    JSONObject lightningJsonObject = jsonLayer.getJSONObject("lightning");
                    // "use-lightning" and "shines" are required once the block exists;
                    // "specular-intensity" is optional.
                    layerItem.setUseLightning(lightningJsonObject.getBoolean("use-lightning"));
                    layerItem.setShines(lightningJsonObject.getInt("shines"));
                    if (lightningJsonObject.has("specular-intensity")) {
                        layerItem.setSpecularIntensity((float) lightningJsonObject.getDouble("specular-intensity"));
                    }
                }
                if (jsonLayer.has("model")) {
                    JSONObject modelJsonObject = jsonLayer.getJSONObject("model");
                    layerItem.setModelFileName(modelJsonObject.getString("file"));

                    if (modelJsonObject.has("textures")) {
                        JSONArray texturesJsonArray = modelJsonObject.getJSONArray("textures");
                        List<Bitmap> modelTextures = new ArrayList<>();

                        // Textures keep the array's order, and a file that fails to decode adds a
                        // null entry at its index.
                        for (int j = 0; j < texturesJsonArray.length(); j++) {
                            modelTextures.add(getBitmapFromFile(texturesJsonArray.getString(j)));
                        }

                        layerItem.setModelBitmaps(modelTextures);
                    }
                }
                layersConfig.addLayer(layerItem);
            }
            ConfigImporter configImporter = new ConfigImporter(layersConfig);
            Log.d("CONFIG", configImporter.create());
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    private Bitmap getBitmapFromFile(String resourceName) {
        // The folder path and the resource name are joined by plain string concatenation, so the
        // folder string must already end where the name begins.
        File fileImage = new File(LiveWallpaperUtils.getLiveWallpaperFolder(liveWallpaperId) + resourceName);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // ARGB_4444 is requested to cut memory per pixel, and the decoder treats it only as a
        // preference.
        options.inPreferredConfig = Bitmap.Config.ARGB_4444;
        Bitmap bitmap = BitmapFactory.decodeFile(fileImage.getAbsolutePath(), options);
        if (bitmap == null) {
            return null;
        }
        // The width is derived from the image's aspect ratio and the height is fixed to the
        // viewport; for example, 1000x2000 with a viewport height of 1920 gives an aspect of 0.5
        // and a 960x1920 bitmap. viewportHeight must be positive, since a zero size makes
        // createScaledBitmap throw.
        float aspect = (float) bitmap.getWidth() / (float) bitmap.getHeight();
        return Bitmap.createScaledBitmap(bitmap, (int) (aspect * viewportHeight), viewportHeight, true);
    }

    private Bitmap generateHeightMap(Bitmap layerBitmap) {
        if (layerBitmap == null) {
            return null;
        }
        // The layer bitmap is copied as mutable before blurring, so the blur never receives the
        // layer's own bitmap.
        Bitmap heightMapSourceBitmap = ImageUtils.fastblur(layerBitmap.copy(layerBitmap.getConfig(), true), 0.20f, 5);
        Bitmap heightMap = Bitmap.createBitmap(heightMapSourceBitmap.getWidth(), heightMapSourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(heightMap);
        ColorMatrix colorMatrix = new ColorMatrix();
        // Saturation 0 turns the blurred image into grayscale, so each pixel's brightness serves
        // as its height.
        colorMatrix.setSaturation(0);

        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));

        canvas.drawBitmap(heightMapSourceBitmap, 0, 0, paint);
        return heightMap;
    }

    /**
     * Returns the instance filled by the constructor, which may be only partly set when some
     * sections failed.
     */
    public LayersConfig getLayersConfig() {
        return layersConfig;
    }

}
