/*
 * Holds scene-wide settings (light, camera, global move and rotation types, cascade values)
 * together with the ordered list of layers to draw. initLight and initCamera overwrite a field
 * only when its JSON key is present, so field defaults stay in force for missing keys. setQuality
 * passes the scale to every listed layer and shrinks its bitmap, and reset releases each listed
 * layer. Neither touches backgroundLayer, and layers added after setQuality keep their own
 * bitmapScale.
 */
package com.zenveza.gmanrainy.emuithemestore.rajalivewallpaper.config;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.rajawali3d.math.vector.Vector2;
import org.rajawali3d.math.vector.Vector3;

public class LayersConfig {

    /**
     * Light defaults used when the JSON omits a key: power 10, white, at the origin of the x/y
     * plane, depth 10.
     */
    private float lightPower=10f;
    private int lightColor= Color.WHITE;
    private Vector2 lightPosition=new Vector2(0,0);
    private float lightZDepth=10f;

    /**
     * Camera defaults: a 45 degree field of view, a perspective type, and a position 7 units out
     * on z.
     */
    private float cameraFov=45f;
    private Vector3 cameraPosition=new Vector3(0,0,7);
    private Vector3 cameraRotation=new Vector3(0,0,0);
    /**
     * A LayerItem.MoveType code, where -1 (NONE) means the camera does not move.
     */
    private int cameraMoveType=-1;
    private String cameraType="perspective";
    private int cameraMoveDirectionX=0;
    private int cameraMoveDirectionY=0;
    private float cameraMoveLimit=0f;
    private float cameraMoveIntensity=0f;

    private int globalMoveType = -1;
    private int globalRotationType = -1;

    /**
     * Initial cascade values are copied from GlobalMoveTypes.Cascade when the object is created.
     * The limit is narrowed to float.
     */
    private float cascadeIntensity = GlobalMoveTypes.Cascade.intensity;
    private float cascadeLimit = (float) GlobalMoveTypes.Cascade.limit;

    private int cameraRotateDirectionX;
    private int cameraRotateDirectionY;
    private float cameraRotateLimit=0f;
    private float cameraRotateIntensity=0f;

    private LayerItem backgroundLayer;

    /**
     * Keeps layers in the order they were added. getLayerItemList returns this same list, so a
     * caller's changes show up here.
     */
    private final List<LayerItem> layerItemList = new ArrayList<>();

    private float quality=1f;

    /**
     * Keys are read in order: power, color, position, depth. If a nested read throws, for example
     * color without "blue", the stack trace is printed, the keys read earlier stay set and the
     * later ones are skipped.
     */
    public void initLight(JSONObject jsonLight){
        try{
            if(jsonLight.has("power")){
                // Read with getInt, so the power comes from the JSON as an integer before being
                // stored as a float.
                lightPower=jsonLight.getInt("power");
            }
            if(jsonLight.has("color")){
                JSONObject jsonColor=jsonLight.getJSONObject("color");
                // lightColor changes only after all three channels are read, so a partial color
                // object leaves it untouched. Color.rgb makes an opaque color.
                lightColor=Color.rgb(
                        jsonColor.getInt("red"),
                        jsonColor.getInt("green"),
                        jsonColor.getInt("blue")
                );
            }
            if(jsonLight.has("position")){
                JSONObject jsonPosition= jsonLight.getJSONObject("position");
                setLightPosition(new Vector2(jsonPosition.getDouble("x"),jsonPosition.getDouble("y")));
            }
            if(jsonLight.has("depth")){
                setLightZDepth((float) jsonLight.getDouble("depth"));
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Keys are read in order: fov, position, move-type, move, rotate, type. Any exception is
     * swallowed with no output. For example, a "move" object without "intensity" keeps the
     * directions and limit already set but skips intensity, rotate and type.
     */
    public void initCamera(JSONObject jsonCamera){
        try{
            JSONObject jsonMove;
            if(jsonCamera.has("fov")){
                cameraFov=jsonCamera.getInt("fov");
            }
            if(jsonCamera.has("position")){
                JSONObject jsonPosition=jsonCamera.getJSONObject("position");
                cameraPosition=new Vector3(jsonPosition.getDouble("x"),jsonPosition.getDouble("y"),jsonPosition.getDouble("z"));
            }
            // Exact "move" and "rotate" are checked first. Only then does a string holding both
            // words, such as "move-rotate" or "rotate_move", give MOVE_ROTATE. Any other string
            // leaves the previous value, which is -1 by default.
            if(jsonCamera.has("move-type")){
                String moveType=jsonCamera.getString("move-type");
                if(moveType.equals("move")){
                    setCameraMoveType(LayerItem.MoveType.MOVE);
                }
                else if(moveType.equals("rotate")){
                    setCameraMoveType(LayerItem.MoveType.ROTATE);
                }
                else if(moveType.contains("move") && moveType.contains("rotate")){
                    setCameraMoveType(LayerItem.MoveType.MOVE_ROTATE);
                }
            }
            if(jsonCamera.has("move")){
                jsonMove=jsonCamera.getJSONObject("move");
                setCameraMoveDirectionX(jsonMove.getInt("direction-x"));
                setCameraMoveDirectionY(jsonMove.getInt("direction-y"));
                setCameraMoveLimit((float) jsonMove.getDouble("move-limit"));
                setCameraMoveIntensity((float) jsonMove.getDouble("intensity"));
            }
            if(jsonCamera.has("rotate")){
                // The jsonMove variable is reused, and the rotate limit is read from the
                // "move-limit" key as well.
                jsonMove=jsonCamera.getJSONObject("rotate");
                setCameraRotateDirectionX(jsonMove.getInt("direction-x"));
                setCameraRotateDirectionY(jsonMove.getInt("direction-y"));
                setCameraRotateLimit((float) jsonMove.getDouble("move-limit"));
                setCameraRotateIntensity((float) jsonMove.getDouble("intensity"));
            }
            if(jsonCamera.has("type")){
                // Stored without validation against any list of camera types.
                cameraType=jsonCamera.getString("type");
            }
        }
        catch (Exception e){

        }
    }

    public void addLayer(LayerItem layerItem){
        layerItemList.add(layerItem);
    }

    /**
     * Replaces an existing entry. ArrayList.set throws IndexOutOfBoundsException for an index
     * outside 0 to size-1, so this cannot append.
     */
    public void setLayer(int index,LayerItem layerItem){
        layerItemList.set(index,layerItem);
    }


    public int getLayersSize(){
        return layerItemList.size();
    }

    /**
     * compressLayerBitmap rescales the current bitmap each time, so the effects compound. Calling
     * setQuality(0.5) twice takes a 1080-wide bitmap to 540 and then 270. A later setQuality(1)
     * skips resizing and does not restore the width.
     */
    public void setQuality(float quality) {
        this.quality = quality;
        if(layerItemList.size()>0){
            for(LayerItem layerItem : layerItemList){
                layerItem.setBitmapScale(quality);
                layerItem.compressLayerBitmap();
            }
        }
    }

    /**
     * Only the listed layers are released. backgroundLayer is not reset here.
     */
    public void reset(){
        for(LayerItem item : layerItemList){
            item.reset();
        }
    }



    public LayerItem getBackgroundLayer() {
        return backgroundLayer;
    }

    public void setBackgroundLayer(LayerItem backgroundLayer) {
        this.backgroundLayer = backgroundLayer;
    }

    public float getCameraFov() {
        return cameraFov;
    }

    public int getCameraMoveDirectionX() {
        return cameraMoveDirectionX;
    }

    public void setCameraMoveDirectionX(int cameraMoveDirectionX) {
        this.cameraMoveDirectionX = cameraMoveDirectionX;
    }

    public int getCameraMoveDirectionY() {
        return cameraMoveDirectionY;
    }

    public void setCameraMoveDirectionY(int cameraMoveDirectionY) {
        this.cameraMoveDirectionY = cameraMoveDirectionY;
    }

    public float getCameraMoveIntensity() {
        return cameraMoveIntensity;
    }

    public void setCameraMoveIntensity(float cameraMoveIntensity) {
        this.cameraMoveIntensity = cameraMoveIntensity;
    }

    public float getCameraMoveLimit() {
        return cameraMoveLimit;
    }

    public void setCameraMoveLimit(float cameraMoveLimit) {
        this.cameraMoveLimit = cameraMoveLimit;
    }

    public int getCameraMoveType() {
        return cameraMoveType;
    }

    public void setCameraMoveType(int cameraMoveType) {
        this.cameraMoveType = cameraMoveType;
    }

    public Vector3 getCameraPosition() {
        return cameraPosition;
    }


    public int getCameraRotateDirectionX() {
        return cameraRotateDirectionX;
    }

    public void setCameraRotateDirectionX(int cameraRotateDirectionX) {
        this.cameraRotateDirectionX = cameraRotateDirectionX;
    }

    public int getCameraRotateDirectionY() {
        return cameraRotateDirectionY;
    }

    public void setCameraRotateDirectionY(int cameraRotateDirectionY) {
        this.cameraRotateDirectionY = cameraRotateDirectionY;
    }

    public float getCameraRotateIntensity() {
        return cameraRotateIntensity;
    }

    public void setCameraRotateIntensity(float cameraRotateIntensity) {
        this.cameraRotateIntensity = cameraRotateIntensity;
    }

    public float getCameraRotateLimit() {
        return cameraRotateLimit;
    }

    public void setCameraRotateLimit(float cameraRotateLimit) {
        this.cameraRotateLimit = cameraRotateLimit;
    }

    public Vector3 getCameraRotation() {
        return cameraRotation;
    }

    public Vector2 getLightPosition() {
        return lightPosition;
    }

    public void setLightPosition(Vector2 lightPosition) {
        this.lightPosition = lightPosition;
    }

    public void setCameraRotation(Vector3 cameraRotation) {
        this.cameraRotation = cameraRotation;
    }

    public String getCameraType() {
        return cameraType;
    }

    public float getCascadeIntensity() {
        return cascadeIntensity;
    }

    public void setCascadeIntensity(float cascadeIntensity) {
        this.cascadeIntensity = cascadeIntensity;
    }

    public float getCascadeLimit() {
        return cascadeLimit;
    }

    public void setCascadeLimit(float cascadeLimit) {
        this.cascadeLimit = cascadeLimit;
    }

    public int getGlobalMoveType() {
        return globalMoveType;
    }

    public void setGlobalMoveType(int globalMoveType) {
        this.globalMoveType = globalMoveType;
    }

    public int getGlobalRotationType() {
        return globalRotationType;
    }

    public void setGlobalRotationType(int globalRotationType) {
        this.globalRotationType = globalRotationType;
    }

    public float getLightZDepth() {
        return lightZDepth;
    }

    public void setLightZDepth(float lightZDepth) {
        this.lightZDepth = lightZDepth;
    }

    public List<LayerItem> getLayerItemList() {
        return layerItemList;
    }

    public float getQuality() {
        return quality;
    }


    public int getLightColor() {
        return lightColor;
    }


    public float getLightPower() {
        return lightPower;
    }

}
