package com.zenveza.gmanrainy.toolkits.extensions

import android.app.Activity
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

/**
 * Tints every compound drawable of [textView] (start, top, end, bottom) with [color].
 */
fun setDrawableColor(textView: TextView, color: Int) {
    (textView.compoundDrawablesRelative + textView.compoundDrawables).forEach {
        it?.mutate()?.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
    }
}

fun Activity.hideKeyboard(view: View) {
    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(view.windowToken, 0)
}

/**
 * Calls [block] with the new text after every change.
 */
fun TextView.onTextChanged(block: (String) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            block(s?.toString() ?: "")
        }
        override fun afterTextChanged(s: Editable?) {}
    })
}

/**
 * Multiplies the touch slop of the pager's inner RecyclerView by [factor], so a page swipe needs
 * a longer, more horizontal drag and vertical scrolling inside pages is not taken for a swipe.
 */
fun ViewPager2.reduceDragSensitivity(factor: Int = 4) {
    val recyclerView = ViewPager2::class.java.getDeclaredField("mRecyclerView")
        .apply { isAccessible = true }.get(this) as RecyclerView
    val touchSlopField = RecyclerView::class.java.getDeclaredField("mTouchSlop")
        .apply { isAccessible = true }
    touchSlopField.set(recyclerView, touchSlopField.get(recyclerView) as Int * factor)
}
