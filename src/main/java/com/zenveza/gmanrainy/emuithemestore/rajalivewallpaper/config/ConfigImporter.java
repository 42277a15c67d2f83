/*
 * Turns a LayersConfig back into a JSON string with a camera block (field of view plus optional
 * motion), a light block (power and RGB color), and a "layers" object whose "layers-list" holds
 * one entry per layer. The int move types map to strings, CASCADE to "move", CASCADE_REVERSE to
 * "rotate" and SURROUND to "move|rotate", the same strings ConfigParser maps back for layers. All
 * keys go into a single JSONObject field, so repeated calls to create write into the same object
 * and overwrite keys of the same name. Any exception while building makes create return null
 * instead of a partial string.
 */
package com.zenveza.gmanrainy.emuithemestore.rajalivewallpaper.config;

import android.graphics.Color;

import com.zenveza.gmanrainy.emuithemestore.rajalivewallpaper.config.GlobalMoveTypes.MoveType;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConfigImporter {
    /**
     * Kept across calls to create, so keys from an earlier call stay unless overwritten or
     * removed.
     */
    private final JSONObject configJsonObject = new JSONObject();
    private final LayersConfig layersConfig;

    public ConfigImporter(LayersConfig layersConfig) {
        this.layersConfig = layersConfig;
    }

    public String create() {
        try {
            JSONObject cameraJsonObject = new JSONObject();
            // The field of view is always written, even when the camera has no motion.
            cameraJsonObject.put("fov", layersConfig.getCameraFov());
            // INVERSE, or any other value that is not NONE, passes this check but matches no
            // branch below, so neither "move-type" nor a move or rotate block is written for it.
            if (layersConfig.getCameraMoveType() != MoveType.NONE) {
                JSONObject moveJSONObject = null;
                JSONObject rotateJSONObject = null;
                // CASCADE exports only the move parameters, under "move".
                if (layersConfig.getCameraMoveType() == MoveType.CASCADE) {
                    cameraJsonObject.put("move-type", "move");
                    moveJSONObject = new JSONObject();
                    moveJSONObject.put("direction-x", layersConfig.getCameraMoveDirectionX());
                    moveJSONObject.put("direction-y", layersConfig.getCameraMoveDirectionY());
                    moveJSONObject.put("move-limit", layersConfig.getCameraMoveLimit());
                    moveJSONObject.put("intensity", layersConfig.getCameraMoveIntensity());
                } else if (layersConfig.getCameraMoveType() == MoveType.CASCADE_REVERSE) {
                    // CASCADE_REVERSE exports the rotate getters under "rotate", and the limit
                    // still goes under the key "move-limit".
                    cameraJsonObject.put("move-type", "rotate");
                    rotateJSONObject = new JSONObject();
                    rotateJSONObject.put("direction-x", layersConfig.getCameraRotateDirectionX());
                    rotateJSONObject.put("direction-y", layersConfig.getCameraRotateDirectionY());
                    rotateJSONObject.put("move-limit", layersConfig.getCameraRotateLimit());
                    rotateJSONObject.put("intensity", layersConfig.getCameraRotateIntensity());
                } else if (layersConfig.getCameraMoveType() == MoveType.SURROUND) {
                    // SURROUND writes both blocks, and the combined "move|rotate" string holds
                    // both words.
                    cameraJsonObject.put("move-type", "move|rotate");
                    moveJSONObject = new JSONObject();
                    moveJSONObject.put("direction-x", layersConfig.getCameraMoveDirectionX());
                    moveJSONObject.put("direction-y", layersConfig.getCameraMoveDirectionY());
                    moveJSONObject.put("move-limit", layersConfig.getCameraMoveLimit());
                    moveJSONObject.put("intensity", layersConfig.getCameraMoveIntensity());
                    rotateJSONObject = new JSONObject();
                    rotateJSONObject.put("direction-x", layersConfig.getCameraRotateDirectionX());
                    rotateJSONObject.put("direction-y", layersConfig.getCameraRotateDirectionY());
                    rotateJSONObject.put("move-limit", layersConfig.getCameraRotateLimit());
                    rotateJSONObject.put("intensity", layersConfig.getCameraRotateIntensity());
                }
                // Each branch creates only the blocks it needs, so these null checks attach just
                // those blocks and leave the other key absent.
                if (moveJSONObject != null) {
                    cameraJsonObject.put("move", moveJSONObject);
                }
                if (rotateJSONObject != null) {
                    cameraJsonObject.put("rotate", rotateJSONObject);
                }
            }
            configJsonObject.put("camera", cameraJsonObject);
            JSONObject lightJsonObject = new JSONObject();
            lightJsonObject.put("power", layersConfig.getLightPower());
            JSONObject colorJSONObject = new JSONObject();
            // Color.red, green and blue take the 0 to 255 channels from the packed ARGB int, and
            // alpha is not exported; for example 0xFF336699 gives red 51, green 102 and blue 153.
            colorJSONObject.put("red", Color.red(layersConfig.getLightColor()));
            colorJSONObject.put("green", Color.green(layersConfig.getLightColor()));
            colorJSONObject.put("blue", Color.blue(layersConfig.getLightColor()));
            lightJsonObject.put("color", colorJSONObject);
            configJsonObject.put("light", lightJsonObject);
            JSONArray layersJSONArray = new JSONArray();
            // Layers are written in list order, so the exported array keeps the order in which the
            // config holds them.
            for (LayerItem layerItem : layersConfig.getLayerItemList()) {
                JSONObject itemJsonObject = new JSONObject();
                itemJsonObject.put("file", layerItem.getLayerFileName());
                itemJsonObject.put("scale", layerItem.getScaleSize());
                itemJsonObject.put("offsetX", layerItem.getOffsetX());
                itemJsonObject.put("offsetY", layerItem.getOffsetY());
                // Layer motion follows the same int-to-string mapping as the camera, and INVERSE
                // again writes no motion keys.
                if (layerItem.getMoveType() != MoveType.NONE) {
                    JSONObject moveJSONObject = null;
                    JSONObject rotateJSONObject = null;
                    if (layerItem.getMoveType() == MoveType.CASCADE) {
                        itemJsonObject.put("move-type", "move");
                        moveJSONObject = new JSONObject();
                        moveJSONObject.put("direction-x", layerItem.getMoveDirectionX());
                        moveJSONObject.put("direction-y", layerItem.getMoveDirectionY());
                        moveJSONObject.put("move-limit", layerItem.getMoveLimit());
                        moveJSONObject.put("intensity", layerItem.getMoveIntensity());
                    } else if (layerItem.getMoveType() == MoveType.CASCADE_REVERSE) {
                        itemJsonObject.put("move-type", "rotate");
                        rotateJSONObject = new JSONObject();
                        rotateJSONObject.put("direction-x", layerItem.getRotateDirectionX());
                        rotateJSONObject.put("direction-y", layerItem.getRotateDirectionY());
                        rotateJSONObject.put("move-limit", layerItem.getRotateLimit());
                        rotateJSONObject.put("intensity", layerItem.getRotateIntensity());
                    } else if (layerItem.getMoveType() == MoveType.SURROUND) {
                        itemJsonObject.put("move-type", "move|rotate");
                        moveJSONObject = new JSONObject();
                        moveJSONObject.put("direction-x", layerItem.getMoveDirectionX());
                        moveJSONObject.put("direction-y", layerItem.getMoveDirectionY());
                        moveJSONObject.put("move-limit", layerItem.getMoveLimit());
                        moveJSONObject.put("intensity", layerItem.getMoveIntensity());
                        rotateJSONObject = new JSONObject();
                        rotateJSONObject.put("direction-x", layerItem.getRotateDirectionX());
                        rotateJSONObject.put("direction-y", layerItem.getRotateDirectionY());
                        rotateJSONObject.put("move-limit", layerItem.getRotateLimit());
                        rotateJSONObject.put("intensity", layerItem.getRotateIntensity());
                    }
                    if (moveJSONObject != null) {
                        itemJsonObject.put("move", moveJSONObject);
                    }
                    if (rotateJSONObject != null) {
                        itemJsonObject.put("rotate", rotateJSONObject);
                    }
                }
                // The height-map block is written only when its flag is set and carries the file
                // name, mesh division count and intensity.
                if (layerItem.isUseHeightMap()) {
                    JSONObject heightMapJsonObject = new JSONObject();
                    heightMapJsonObject.put("file", layerItem.getHeightMapFileName());
                    heightMapJsonObject.put("divisions", layerItem.getCountDivisions());
                    heightMapJsonObject.put("intensity", layerItem.getHeightMapIntensity());
                    itemJsonObject.put("height-map", heightMapJsonObject);
                }
                // Only the file name is exported for the normal map.
                if (layerItem.isUseNormalMap()) {
                    JSONObject normalMapJsonObject = new JSONObject();
                    normalMapJsonObject.put("file", layerItem.getNormalMapFileName());
                    itemJsonObject.put("normal-map", normalMapJsonObject);
                }
                // Inside this check the exported "use-lightning" value is always true, because
                // disabled lightning writes no block at all.
                if (layerItem.isUseLightning()) {
                    JSONObject lightningJsonObject = new JSONObject();
                    lightningJsonObject.put("use-lightning", layerItem.isUseLightning());
                    lightningJsonObject.put("shines", layerItem.getShines());
                    lightningJsonObject.put("specular-intensity", layerItem.getSpecularIntensity());
                    itemJsonObject.put("lightning", lightningJsonObject);
                }
                // The entry is appended only after every optional block is attached, so each array
                // element is complete.
                layersJSONArray.put(itemJsonObject);
            }
            // This is written after the loop so that "layers" holds the full array.
            // With an empty layer list, the "layers" key is left out.
            if (layersJSONArray.length() > 0) {
                JSONObject layersListJsonObject = new JSONObject();
                layersListJsonObject.put("layers-list", layersJSONArray);
                configJsonObject.put("layers", layersListJsonObject);
            } else {
                // Because the JSON object persists between calls, this drops a "layers" key left
                // by an earlier call that had layers.
                configJsonObject.remove("layers");
            }
            return configJsonObject.toString();
        } catch (Exception exception) {
            // JSONObject.put throws JSONException for NaN or infinite doubles, so one such float
            // value in the config makes the whole export null.
            return null;
        }
    }
}
