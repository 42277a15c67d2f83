/*
 * Live wallpaper service that, whenever the system asks for an engine, builds a renderer on the
 * application context and wraps it in an engine with anti-aliasing turned off.
 */
package com.zenveza.gmanrainy.emuithemestore.rajalivewallpaper;

import android.service.wallpaper.WallpaperService;

import org.rajawali3d.view.ISurface;
import org.rajawali3d.wallpaper.Wallpaper;

public class Service extends Wallpaper {
    private final String TAG = "ServiceRajawali";

    @Override
    public WallpaperService.Engine onCreateEngine() {
        LiveWallpaperRendererKt renderer = new LiveWallpaperRendererKt(getApplicationContext());
        return new WallpaperEngine(getApplicationContext(), renderer, ISurface.ANTI_ALIASING_CONFIG.NONE);
    }
}
