/*
 * Builds paths to a live wallpaper's folder, and to the config.json inside it, under the app's
 * Android/data directory on external storage.
 */
package com.zenveza.gmanrainy.emuithemestore.livewallpaper;

import android.os.Environment;

import java.io.File;

public class LiveWallpaperUtils {
    /**
     * Joins the external storage root with the relative folder. The result ends with a separator,
     * for example <root>/Android/data/.../livewallpapers/abc/.
     */
    public static String getLiveWallpaperFolder(String packageName) {
        File storageDirectory = Environment.getExternalStorageDirectory();
        String absolutePath = storageDirectory.getAbsolutePath();
        return absolutePath + File.separator + getLiveWallpaperFolderWithoutExternalDir(packageName);
    }

    public static String getLiveWallpaperFolderWithoutExternalDir(String packageName) {
        return "Android/data/com.zenveza.gmanrainy.themestore/files/livewallpapers/" + packageName + "/";
    }

    /**
     * Relies on that trailing slash to append config.json directly.
     */
    public static String getLiveWallpaperConfig(String packageName) {
        String wallpaperFolder = getLiveWallpaperFolder(packageName);
        return wallpaperFolder + "config.json";
    }
}
