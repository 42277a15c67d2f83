/*
 * Holds one wallpaper layer's settings and resources: its image, normal and height maps, optional
 * video, 3D object and material, plus the offsets and move/rotate parameters that drive its
 * motion. LayersConfig feeds it a scale through setBitmapScale and then calls compressLayerBitmap,
 * so the scale must be set before that call. reset releases the player and bitmaps held here, and
 * the map getters then report the maps as unused. Most other members simply store and return
 * values.
 */
package com.zenveza.gmanrainy.emuithemestore.rajalivewallpaper.config;

import android.graphics.Bitmap;
import android.media.MediaPlayer;

import java.util.List;

import org.rajawali3d.Object3D;
import org.rajawali3d.materials.Material;
import org.rajawali3d.materials.textures.StreamingTexture;
import org.rajawali3d.math.vector.Vector3;

public class LayerItem {

    /**
     * Integer codes stored in moveType. NONE (-1) matches the field's default, and
     * LayersConfig.initCamera maps the strings "move" and "rotate", or any string containing both
     * words, to MOVE, ROTATE and MOVE_ROTATE.
     */
    public static class MoveType {
        public static final int NONE = -1;
        public static final int MOVE = 0;
        public static final int ROTATE = 1;
        public static final int MOVE_ROTATE = 2;
    }

    /**
     * compressLayerBitmap swaps this for a resized bitmap, and reset recycles it and sets it to
     * null.
     */
    private Bitmap layerBitmap;//low res bitmap
    /**
     * Factor used by compressLayerBitmap. At 1 no resampling happens. LayersConfig.setQuality
     * overwrites it with the scene quality.
     */
    private float bitmapScale = 1f; //bitmap scale

    private String layerFileName; //debug name
    private float scaleSize = 1f; //real layer size
    private float layerDepth = 1f; //depth of layer
    private float offsetX; //offset x
    private float offsetY; //offset y

    private int moveDirectionX; //direction of move x
    private int moveDirectionY; //direction of move y
    private float moveLimit; //limit of layer move
    private float moveIntensity; //intensity of move
    private int rotateDirectionX; //Axis of rotate on x
    private int rotateDirectionY; //Axis of rotate on y
    private float rotateLimit; //limit of rotate layer
    private float rotateIntensity; //intensity of rotate

    /**
     * Holds a MoveType code and starts at NONE.
     */
    private int moveType = -1;
    private boolean useLightning = false;

    private String normalMapFileName;
    private String heightMapFileName;
    private String modelFileName;

    private float shines = 0f;
    private float specularIntensity = 1f;
    private StreamingTexture videoTexture;
    private MediaPlayer mediaPlayer;

    private boolean isVideo = false;
    private String videoFileName;
    private float heightMapIntensity = 1f;

    private int countDivisions=32;
    private boolean generateHeightMap=false;
    private Vector3 rotation = new Vector3(Vector3.ZERO);

    public boolean rotateX=true;



    //bitmaps

    private Bitmap normalMap; //low res normal map
    private Bitmap heightMap; //low res height map

    //3d
    private Object3D object3D;
    //model bitmaps
    private List<Bitmap> modelBitmaps;







    public Bitmap getLayerBitmap() {
        return layerBitmap;
    }

    public void setLayerBitmap(Bitmap layerBitmap) {
        this.layerBitmap = layerBitmap;
    }

    public String getLayerFileName() {
        return layerFileName;
    }

    /**
     * Splits on a literal dot, because the regex dot is escaped, and keeps the text before the
     * first dot. For example "sky.png" gives "sky", "a.b.png" gives "a" and ".png" gives an empty
     * string. It returns null when no file name is set.
     */
    public String getLayerName(){
        if(layerFileName!=null){
            return layerFileName.split("\\.")[0];
        }
        else{
            return null;
        }
    }

    /**
     * An explicit normal map file is trimmed at its first dot like the layer name. Otherwise the
     * name is derived from the layer, so "sky.png" gives "normal_map_sky". With no layer file
     * either, string concatenation gives "normal_map_null".
     */
    public String getNormalMapName(){
        if(normalMapFileName!=null){
            return normalMapFileName.split("\\.")[0];
        }
        else{
            return "normal_map_"+getLayerName();
        }
    }

    public void setLayerFileName(String layerFileName) {
        this.layerFileName = layerFileName;
    }

    public float getScaleSize() {
        return scaleSize;
    }

    public void setScaleSize(float scaleSize) {
        this.scaleSize = scaleSize;
    }

    public float getOffsetX() {
        return offsetX;
    }

    public void setOffsetX(float offsetX) {
        this.offsetX = offsetX;
    }

    public float getOffsetY() {
        return offsetY;
    }

    public void setOffsetY(float offsetY) {
        this.offsetY = offsetY;
    }

    public int getMoveDirectionX() {
        return moveDirectionX;
    }

    public void setMoveDirectionX(int moveDirectionX) {
        this.moveDirectionX = moveDirectionX;
    }

    public int getMoveDirectionY() {
        return moveDirectionY;
    }

    public void setMoveDirectionY(int moveDirectionY) {
        this.moveDirectionY = moveDirectionY;
    }

    public float getMoveLimit() {
        return moveLimit;
    }

    public void setMoveLimit(float moveLimit) {
        this.moveLimit = moveLimit;
    }

    public float getMoveIntensity() {
        return moveIntensity;
    }

    public void setMoveIntensity(float moveIntensity) {
        this.moveIntensity = moveIntensity;
    }

    public int getRotateDirectionX() {
        return rotateDirectionX;
    }

    public void setRotateDirectionX(int rotateDirectionX) {
        this.rotateDirectionX = rotateDirectionX;
    }

    public int getRotateDirectionY() {
        return rotateDirectionY;
    }

    public void setRotateDirectionY(int rotateDirectionY) {
        this.rotateDirectionY = rotateDirectionY;
    }

    public float getRotateLimit() {
        return rotateLimit;
    }

    public void setRotateLimit(float rotateLimit) {
        this.rotateLimit = rotateLimit;
    }

    public float getRotateIntensity() {
        return rotateIntensity;
    }

    public void setRotateIntensity(float rotateIntensity) {
        this.rotateIntensity = rotateIntensity;
    }



    public void setNormalMap(Bitmap normalMap) {
        this.normalMap = normalMap;
    }

    /**
     * Keyed on the loaded bitmap rather than on normalMapFileName, so it returns false before the
     * map is set and again after reset recycles it.
     */
    public boolean isUseNormalMap() {
        return normalMap != null;
    }

    public void setObject3D(Object3D object3D) {
        this.object3D = object3D;
    }

    /**
     * Video layers have no still bitmap, so they are skipped, as are layers whose image was
     * missing and left layerBitmap null. The size is truncated to int, e.g. 1080x1920 at 0.5 gives
     * 540x960. Each call scales the current bitmap again, so two calls at 0.5 leave a quarter of
     * the width and height.
     */
    public void compressLayerBitmap() {

        if (isVideo || layerBitmap == null) return;

        if (bitmapScale != 1) {
            layerBitmap = Bitmap.createScaledBitmap(layerBitmap, (int) (layerBitmap.getWidth() * bitmapScale), (int) (layerBitmap.getHeight() * bitmapScale), true);
        }
    }

    /**
     * Frees the media player and the three bitmaps. The video texture is only dereferenced, and
     * object3D, material and modelBitmaps are left as they are. Afterwards getLayerBitmap returns
     * null and compressLayerBitmap does nothing.
     */
    public void reset() {
        if (videoTexture != null) {
            videoTexture = null;
        }
        if (mediaPlayer != null) {
            // Stopped and released before the reference is cleared, because once it is null the
            // player can no longer be reached from this layer.
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Recycled before clearing so the pixel memory is released, and the reference is dropped
        // so nothing draws a recycled bitmap.
        if(layerBitmap!=null){
            layerBitmap.recycle();
            layerBitmap=null;
        }
        if(normalMap!=null){
            normalMap.recycle();
            normalMap=null;
        }
        if(heightMap!=null){
            heightMap.recycle();
            heightMap=null;
        }
    }

    public Material getMaterial() {
        return material;
    }

    public void setMaterial(Material material) {
        this.material = material;
    }

    /**
     * The material field is declared here, among its accessors, and starts as null.
     */
    private Material material;

    public int getMoveType() {
        return moveType;
    }

    public void setMoveType(int moveType) {
        this.moveType = moveType;
    }

    public boolean isUseLightning() {
        return useLightning;
    }

    public void setUseLightning(boolean useLightning) {
        this.useLightning = useLightning;
    }

    public float getLayerDepth() {
        return layerDepth;
    }

    public void setLayerDepth(float layerDepth) {
        this.layerDepth = layerDepth;
    }

    public float getBitmapScale() {
        return bitmapScale;
    }

    public void setBitmapScale(float bitmapScale) {
        this.bitmapScale = bitmapScale;
    }

    public Bitmap getNormalMap() {
        return normalMap;
    }

    public Object3D getObject3D() {
        return object3D;
    }

    public String getNormalMapFileName() {
        return normalMapFileName;
    }

    public void setNormalMapFileName(String normalMapFileName) {
        this.normalMapFileName = normalMapFileName;
    }

    public Bitmap getHeightMap() {
        return heightMap;
    }

    public void setHeightMap(Bitmap heightMap) {
        this.heightMap = heightMap;
    }

    public String getHeightMapFileName() {
        return heightMapFileName;
    }

    public void setHeightMapFileName(String heightMapFileName) {
        this.heightMapFileName = heightMapFileName;
    }

    /**
     * Like isUseNormalMap, this depends on the loaded bitmap and not on heightMapFileName.
     */
    public boolean isUseHeightMap() {
        return heightMap != null;
    }

    /**
     * Unlike the map checks, this depends on the file name, so it stays true after reset.
     */
    public boolean isUseModel() {
        return modelFileName != null;
    }

    public String getModelFileName() {
        return modelFileName;
    }

    public void setModelFileName(String modelFileName) {
        this.modelFileName = modelFileName;
    }

    /**
     * Picks a label by precedence: model, then height map, then plain layer. For example a layer
     * "sky.png" with height map file "sky_h.png" gives "sky.png/sky_h.png". That middle case only
     * applies while the height map bitmap is loaded.
     */
    public String getDebug() {
        if (isUseModel()) {
            return modelFileName;
        } else if (isUseHeightMap()) {
            return layerFileName + "/" + heightMapFileName;
        } else {
            return layerFileName;
        }
    }

    public float getShines() {
        return shines;
    }

    public void setShines(float shines) {
        this.shines = shines;
    }

    public float getSpecularIntensity() {
        return specularIntensity;
    }

    public void setSpecularIntensity(float specularIntensity) {
        this.specularIntensity = specularIntensity;
    }

    public StreamingTexture getVideoTexture() {
        return videoTexture;
    }

    public void setVideoTexture(StreamingTexture videoTexture) {
        this.videoTexture = videoTexture;
    }

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public void setMediaPlayer(MediaPlayer mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
    }

    public boolean isVideo() {
        return isVideo;
    }

    /**
     * When true, compressLayerBitmap skips the layer even if a bitmap is set.
     */
    public void setIsVideo(boolean video) {
        isVideo = video;
    }

    public String getVideoFileName() {
        return videoFileName;
    }

    public void setVideoFileName(String videoFileName) {
        this.videoFileName = videoFileName;
    }

    public float getHeightMapIntensity() {
        return heightMapIntensity;
    }

    public void setHeightMapIntensity(float heightMapIntensity) {
        this.heightMapIntensity = heightMapIntensity;
    }

    public boolean isGenerateHeightMap() {
        return generateHeightMap;
    }

    public void setGenerateHeightMap(boolean generateHeightMap) {
        this.generateHeightMap = generateHeightMap;
    }

    public int getCountDivisions() {
        return countDivisions;
    }

    public void setCountDivisions(int countDivisions) {
        this.countDivisions = countDivisions;
    }

    public List<Bitmap> getModelBitmaps() {
        return modelBitmaps;
    }

    public void setModelBitmaps(List<Bitmap> modelBitmaps) {
        this.modelBitmaps = modelBitmaps;
    }

    public Vector3 getRotation() {
        return rotation;
    }

    /**
     * Stores the given vector as is, replacing the initial zero vector.
     */
    public void setRotation(Vector3 rotation) {
        this.rotation = rotation;
    }
}
