// Stand-in for ChipCloud (com.adroitandroid.chipcloud), not served by the registry: only the members this app calls.
package com.adroitandroid.chipcloud;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

/**
 * Chips laid out left to right, wrapping to new lines. A tap toggles a chip; any number of chips
 * can be selected at once.
 */
public class ChipCloud extends ViewGroup {
    private static final int SELECTED_COLOR = Color.rgb(0, 120, 215);
    private static final int UNSELECTED_COLOR = Color.rgb(224, 224, 224);

    @Nullable
    private ChipListener chipListener;

    public ChipCloud(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void addChip(String label) {
        TextView chip = new TextView(getContext());
        chip.setText(label);
        chip.setPadding(dp(12), dp(6), dp(12), dp(6));
        chip.setOnClickListener(v -> setChipSelected(indexOfChild(v), !v.isSelected()));
        addView(chip);
        paint(chip);
    }

    public void addChips(String[] labels) {
        for (String label : labels) addChip(label);
    }

    /** Selects the chip at index and tells the listener, as a tap would. */
    public void setSelectedChip(int index) {
        setChipSelected(index, true);
    }

    public void setChipListener(ChipListener listener) {
        chipListener = listener;
    }

    private void setChipSelected(int index, boolean selected) {
        View chip = getChildAt(index);
        chip.setSelected(selected);
        paint((TextView) chip);
        if (chipListener == null) return;
        if (selected) chipListener.chipSelected(index);
        else chipListener.chipDeselected(index);
    }

    private void paint(TextView chip) {
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(dp(16));
        background.setColor(chip.isSelected() ? SELECTED_COLOR : UNSELECTED_COLOR);
        chip.setBackground(background);
        chip.setTextColor(chip.isSelected() ? Color.WHITE : Color.BLACK);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int gap = dp(4);
        int x = 0, y = 0, lineHeight = 0, widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View chip = getChildAt(i);
            chip.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            if (x > 0 && x + chip.getMeasuredWidth() > maxWidth) {
                x = 0;
                y += lineHeight + gap;
                lineHeight = 0;
            }
            x += chip.getMeasuredWidth() + gap;
            widest = Math.max(widest, x - gap);
            lineHeight = Math.max(lineHeight, chip.getMeasuredHeight());
        }
        setMeasuredDimension(
                resolveSize(widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(y + lineHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int gap = dp(4);
        int x = 0, y = 0, lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View chip = getChildAt(i);
            if (x > 0 && x + chip.getMeasuredWidth() > maxWidth) {
                x = 0;
                y += lineHeight + gap;
                lineHeight = 0;
            }
            int left = getPaddingLeft() + x, top = getPaddingTop() + y;
            chip.layout(left, top, left + chip.getMeasuredWidth(), top + chip.getMeasuredHeight());
            x += chip.getMeasuredWidth() + gap;
            lineHeight = Math.max(lineHeight, chip.getMeasuredHeight());
        }
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
