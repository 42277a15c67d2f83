/*
 * Renders a layered parallax live wallpaper. loadLayers reads a JSON layer list from the
 * configured theme path, decodes each listed image and scales it to the surface height plus that
 * layer's extra margin. Each engine registers a game rotation vector sensor listener. Once the
 * surface or offsets change, or the wallpaper becomes visible, a timer starts calling drawFrame
 * every 100 ms. drawFrame centers each bitmap and shifts it by sensor readings scaled by the
 * layer's direction and intensity. The layers list is shared between loading and drawing, and both
 * lock the service's monitor.
 */
package com.zenveza.gmanrainy.emuithemestore.livewallpaper;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.zenveza.gmanrainy.emuithemestore.settings.ThemeConfig;

import java.io.File;
import java.io.FileInputStream;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

public class LiveWallpaperService extends WallpaperService implements SharedPreferences.OnSharedPreferenceChangeListener {

	/**
	 * surfaceHeight starts from the wallpaper manager's desired minimum height and is replaced by
	 * the real height in onSurfaceChanged, so later calls to loadLayers scale to that height.
	 */
	private int surfaceWidth, surfaceHeight;
	private List<LayerInfo> layers = new ArrayList<LayerInfo>();

	private synchronized void loadLayers() {
		Context context = getApplicationContext();
		WallpaperManager wallpapaerManager = WallpaperManager.getInstance(context);

		wallpapaerManager.getDesiredMinimumWidth();
		surfaceHeight = wallpapaerManager.getDesiredMinimumHeight();

		// Stays null if the file cannot be read, and the parse step below then fails.
		String json = null;
		String path = ThemeConfig.Companion.getInstance(getApplicationContext()).getLiveWallpaper();
		try (FileInputStream stream = new FileInputStream(new File(PathResolver.getLayerListPath(path)))) {
			FileChannel fc = stream.getChannel();
			MappedByteBuffer bb = fc.map(FileChannel.MapMode.READ_ONLY, 0, fc.size());
			json = Charset.defaultCharset().decode(bb).toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			JSONArray lines = new JSONObject(json).getJSONArray("layer_list");
			layers.clear();
			for (int i = 0; i < lines.length(); i++) {
				JSONObject objectInArray = lines.getJSONObject(i);
				LayerInfo info = new LayerInfo(objectInArray.getString("file"), objectInArray.getInt("direction-x"), objectInArray.getInt("direction-y"), objectInArray.getInt("intensity"), objectInArray.getInt("increase-size"), null, false);
				layers.add(info);
			}
		} catch (Exception ignored) {
			// A missing or malformed layer list leaves the layers as they are
		}

		// A listed file that does not decode leaves its layer without a bitmap, and drawFrame
		// skips that layer.
		for (LayerInfo info : layers) {
			File image = new File(PathResolver.getLayerDirectory(path) + info.getFile());
			BitmapFactory.Options options = new BitmapFactory.Options();
			// ARGB_4444 uses 2 bytes per pixel instead of 4, halving memory for large layer
			// images.
			options.inPreferredConfig = Bitmap.Config.ARGB_4444;
			Bitmap bitmap = BitmapFactory.decodeFile(image.getAbsolutePath(), options);
			if (bitmap == null) continue;
			// Scales to the surface height, keeps the aspect ratio, then adds increase-size to
			// both sides. For example, a 1000x2000 image with surfaceHeight 2000 and increase-size
			// 100 becomes 1100x2100.
			float aspectRatio = (float) bitmap.getWidth() / (float) bitmap.getHeight();
			Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, (int) (surfaceHeight * aspectRatio) + info.getIncreaseSize(), surfaceHeight + info.getIncreaseSize(), false);
			info.setBitmap(scaledBitmap);
		}
	}

	public void onCreate() {
		super.onCreate();
		Log.d("LiveWallpaperService", "onCreate");
	}

	public Engine onCreateEngine() {
		Log.d("LiveWallpaperService", "onCreateEngine");
		// Reloads the layers before each engine is built, so a new engine draws the current theme.
		loadLayers();
		return new LiveWallpaperEngine();
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		Log.d("LiveWallpaperService", "onSharedPreferenceChanged");
		// Rerunning onCreateEngine reloads the layer list and bitmaps from the current theme path.
		onCreateEngine();
	}

	class LiveWallpaperEngine extends Engine {
		private boolean drawing;

		private final Timer drawTimer;
		private final TimerTask drawTask;
		/**
		 * Read by offsetX and offsetY on the timer thread. SensorListener is given this engine.
		 */
		final float[] sensorValues = new float[3];
		private SensorManager sensorManager;
		private Sensor sensor;
		private SensorListener listener;

		public LiveWallpaperEngine() {
			new Handler();
			drawing = false;
			drawTimer = new Timer();
			drawTask = new EngineDrawTask(this);
			sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
			sensor = sensorManager.getDefaultSensor(Sensor.TYPE_GAME_ROTATION_VECTOR);
			listener = new SensorListener(this, LiveWallpaperService.this);
			sensorManager.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
		}

		/**
		 * Gives the horizontal shift from sensorValues[1], direction-x and intensity. For example,
		 * 0.2 * 1 * 100 = 20, and with increase-size 30 the result is clamped to 15.
		 */
		private float offsetY(int number) {
			int i = layers.get(number).getDirectionX();
			if (i == 0) return 0.0f;
			float m = sensorValues[1] * layers.get(number).getDirectionX() * layers.get(number).getIntensity();
			// The shift is capped at half of increase-size either way, so the layer's edges stay
			// off-screen. The comparison uses integer division, so with 101 it tests against 50
			// but returns 50.5.
			if (m > layers.get(number).getIncreaseSize() / 2) return layers.get(number).getIncreaseSize() / 2.0F;
			if (m < -layers.get(number).getIncreaseSize() / 2) return -layers.get(number).getIncreaseSize() / 2.0F;
			return m;
		}

		/**
		 * Gives the vertical shift from sensorValues[0], direction-y and intensity, with the same
		 * clamp to half of increase-size.
		 */
		private float offsetX(int number) {
			int i = layers.get(number).getDirectionY();
			if (i == 0) return 0.0f;
			float m = sensorValues[0] * layers.get(number).getDirectionY() * layers.get(number).getIntensity();
			if (m > layers.get(number).getIncreaseSize() / 2) return layers.get(number).getIncreaseSize() / 2.0F;
			if (m < -layers.get(number).getIncreaseSize() / 2) return -layers.get(number).getIncreaseSize() / 2.0F;
			return m;
		}

		final void drawFrame() {
			final Surface surface = getSurfaceHolder().getSurface();
			Canvas c = null;
			try {
				// From API 26, a hardware-accelerated canvas is used. Older versions fall back to
				// the holder's software canvas.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
					c = surface.lockHardwareCanvas();
				} else {
					c = getSurfaceHolder().lockCanvas();
				}
				if (c != null) {
					c.drawColor(getResources().getColor(android.R.color.black));
					// Uses the same lock as loadLayers, so a reload cannot swap the list or its
					// bitmaps while a frame is being drawn.
					synchronized (LiveWallpaperService.this) {
						for (int i = 0; i < layers.size(); i++) {
							LayerInfo layerInfo = layers.get(i);
							if (layerInfo.getBitmap() == null) continue;
							// Centers the bitmap, then adds the offset. A 1180-wide bitmap on a
							// 1080-wide canvas starts at x = -50 before the shift.
							float x = ((float) (c.getWidth() - layerInfo.getBitmap().getWidth()) / 2) + offsetY(i);
							float y = ((float) (c.getHeight() - layerInfo.getBitmap().getHeight()) / 2) + offsetX(i);
							c.drawBitmap(layerInfo.getBitmap(), x, y, null);
						}
					}
				}
			} finally {
				// The canvas is posted in finally, so the surface is released even if drawing
				// throws.
				if (c != null) {
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
						surface.unlockCanvasAndPost(c);
					} else {
						getSurfaceHolder().unlockCanvasAndPost(c);
					}
				}
			}
		}

		private void startDrawingTimer() {
			// The flag makes sure the same TimerTask is scheduled only once, because scheduling it
			// again throws IllegalStateException.
			if (!drawing) {
				Log.d("LiveWallpaperService", "startDrawingTimer");
				drawing = true;
				// Starts with no delay and repeats every 100 ms, about ten frames per second, on
				// the timer's own thread.
				drawTimer.schedule(drawTask, 0, 100);
			}
		}

		private void refreshOffsets() {
		}

		@Override
		public void onDestroy() {
			// A cancelled Timer cannot schedule again, so this engine stops drawing for good.
			drawTimer.cancel();
			sensorManager.unregisterListener(listener);
			super.onDestroy();
		}

		// Called when the home screen offsets change.
		@Override
		public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep,
									 int xPixelOffset, int yPixelOffset) {
			super.onOffsetsChanged(xOffset, yOffset, xOffsetStep, yOffsetStep, xPixelOffset, yPixelOffset);
			Log.d("LiveWallpaperService", "onOffsetsChanged");
			refreshOffsets();
			startDrawingTimer();
		}

		// Called to inform you of the wallpaper surface being resized.
		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			super.onSurfaceChanged(holder, format, width, height);
			Log.d("LiveWallpaperService", "onSurfaceChanged");
			// Only the height is used for scaling, and only when loadLayers runs again.
			surfaceWidth = width;
			surfaceHeight = height;
			refreshOffsets();
			startDrawingTimer();
		}

		// Called when the wallpaper surface is created.
		@Override
		public void onSurfaceCreated(SurfaceHolder holder) {
			super.onSurfaceCreated(holder);
			Log.d("LiveWallpaperService", "onSurfaceCreated");
		}

		// Called when the visibility of the wallpaper changes.
		@Override
		public void onVisibilityChanged(boolean visible) {
			Log.d("LiveWallpaperService", "onVisibilityChanged");
			// Only onDestroy cancels the timer, so becoming hidden does not stop the draw loop.
			if (visible) {
				startDrawingTimer();
			} else {
				refreshOffsets();
			}
		}
	}
}
