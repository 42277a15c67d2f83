package android.app.wallpaper;

/**
 * Test-only: Robolectric 4.18.1's WallpaperManager shadow names this API-36 class, which the SDK 35 android-all lacks;
 * without it every WallpaperManager call throws NoClassDefFoundError.
 */
public final class WallpaperDescription {
}
