// Stand-in for the colour picker (top.defaults.colorpicker), not served by the registry: only the members this app calls.
package top.defaults.colorpicker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A colour field: hue runs left to right; from the top to the middle the colour goes from white to
 * full saturation, and from the middle to the bottom it darkens to black. A touch picks the colour
 * under the finger.
 */
public class ColorPickerView extends View {
    /**
     * This stub draws a rectangular hue field and has no way to subscribe to colour changes, while
     * the library's view is a hue and saturation wheel with brightness and alpha sliders that
     * notifies subscribed observers.
     */
    private static final int[] HUES = {Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.RED};

    private final Paint huePaint = new Paint();
    private final Paint shadePaint = new Paint();
    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int color = Color.RED;
    private float markerX;
    private float markerY = 0.5f;

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        markerPaint.setStyle(Paint.Style.STROKE);
        markerPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public void setInitialColor(int color) {
        this.color = color;
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        markerX = hsv[0] / 360f;
        markerY = hsv[2] < 1f ? 0.5f + (1f - hsv[2]) / 2f : hsv[1] / 2f;
        invalidate();
    }

    public int getColor() {
        return color;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (300 * density), widthMeasureSpec),
                resolveSize((int) (200 * density), heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        huePaint.setShader(new LinearGradient(0, 0, w, 0, HUES, null, Shader.TileMode.CLAMP));
        shadePaint.setShader(new LinearGradient(0, 0, 0, h,
                new int[]{Color.WHITE, Color.TRANSPARENT, Color.BLACK}, null, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth(), getHeight(), huePaint);
        canvas.drawRect(0, 0, getWidth(), getHeight(), shadePaint);
        float x = markerX * getWidth(), y = markerY * getHeight(), r = markerPaint.getStrokeWidth() * 3;
        markerPaint.setColor(Color.BLACK);
        canvas.drawCircle(x, y, r + markerPaint.getStrokeWidth(), markerPaint);
        markerPaint.setColor(Color.WHITE);
        canvas.drawCircle(x, y, r, markerPaint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getWidth() == 0 || getHeight() == 0) return false;
        if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
        markerX = Math.max(0f, Math.min(1f, event.getX() / getWidth()));
        markerY = Math.max(0f, Math.min(1f, event.getY() / getHeight()));
        float saturation = markerY <= 0.5f ? markerY * 2f : 1f;
        float value = markerY <= 0.5f ? 1f : 1f - (markerY - 0.5f) * 2f;
        // Colours picked here are always fully opaque, while the library's view can also offer an
        // alpha slider.
        color = Color.HSVToColor(new float[]{markerX * 360f % 360f, saturation, value});
        invalidate();
        return true;
    }
}
