/*
 * Replaces the device wallpaper with an image file. The current wallpaper is reset first, then, by
 * Config.SERVICE_PROVIDER, the file is either handed to a crop-and-set activity or written
 * straight through WallpaperManager.
 */
package com.zenveza.gmanrainy.emuithemestore.interactors

import android.app.WallpaperManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast

import com.zenveza.gmanrainy.emuithemestore.Config
import com.zenveza.gmanrainy.emuithemestore.R

import de.jupf.staticlog.Log

import java.io.File
import java.io.FileInputStream

internal class ApplyWallpaperInteractor {
    fun apply(context: Context, file: File) {
        val wpm: WallpaperManager = context.getSystemService(Context.WALLPAPER_SERVICE) as WallpaperManager
        // Runs before either branch, so a SERVICE_PROVIDER value other than 0 or 1 leaves only the
        // reset wallpaper.
        wpm.clear()
        val intent: Intent
        when (Config.SERVICE_PROVIDER) {
            0 -> {
                intent = Intent("android.service.wallpaper.CROP_AND_SET_WALLPAPER")
                // The read grant lets the receiving activity open the file Uri.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                intent.setDataAndType(Uri.fromFile(file), "image/*")
                context.startActivity(intent)
            }
            1 -> {
                val w = WallpaperManager.getInstance(context)
                try {
                    // use closes the stream even if setStream throws; any failure is logged and
                    // the success toast is skipped.
                    FileInputStream(file).use { fis ->
                        w.setStream(fis)
                    }
                    Toast.makeText(context, context.getString(R.string.wallpaper_applied), Toast.LENGTH_SHORT).show()
                } catch (e: Exception) {
                    Log.error("error", e)
                }
            }
        }
    }
}
