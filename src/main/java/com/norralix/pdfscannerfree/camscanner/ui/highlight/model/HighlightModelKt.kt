/*
 * Data-binding adapters that push layout-bound values into views: bitmaps go into an ImageView
 * through Glide or become a DrawingView background, while brush type and color go into the
 * DrawingView's brush settings. Both bitmap adapters do nothing on null, so an unset value leaves
 * the view unchanged.
 */
@file:JvmName("HighlightModelKt")

package com.norralix.pdfscannerfree.camscanner.ui.highlight.model

import android.databinding.BindingAdapter
import android.graphics.Bitmap
import android.graphics.Color
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.norralix.pdfscannerfree.camscanner.ui.views.ImageSelected
import com.raed.drawingview.DrawingView

@BindingAdapter("highlightLoadImage")
public fun highlightLoadImage(view: ImageView, bitmap: Bitmap?) {
    if (bitmap != null) {
        Glide.with(view.context).load(bitmap).into(view)
    }
}

@BindingAdapter("loadBrushBitmap")
public fun loadBrushBitmap(v: DrawingView, bitmap: Bitmap?) {
    if (bitmap != null) {
        v.setBackgroundImage(bitmap)
    }
}

@BindingAdapter("setTypeBrush")
public fun setTypeBrush(v: DrawingView, type: Int) {
    v.brushSettings.selectedBrush = type
}

@BindingAdapter("setColorBrush")
public fun setColorBrush(v: DrawingView, color: String) {
    // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so a
    // malformed value fails binding here.
    v.brushSettings.color = Color.parseColor(color)
}

@BindingAdapter("app:loadImageColor")
public fun loadImageColor(v: ImageSelected, color: Int?) {
    Glide.with(v.context).load(color).into(v)
}
