package com.norralix.pdfscannerfree.camscanner.ui.sign.views

import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.Drawable

/**
 * Something placed over the page in a StickerView: a drawable, and the matrix that takes the
 * drawable's own coordinates to the view's (where it is moved and how far it is zoomed).
 */
abstract class Sticker {

    val matrix = Matrix()

    abstract val drawable: Drawable

    val width: Int
        get() = Math.max(drawable.intrinsicWidth, 0)

    val height: Int
        get() = Math.max(drawable.intrinsicHeight, 0)

    fun draw(canvas: Canvas) {
        canvas.save()
        canvas.concat(matrix)
        drawable.setBounds(0, 0, width, height)
        drawable.draw(canvas)
        canvas.restore()
    }

    /**
     * The sticker's box in view coordinates.
     */
    fun mappedBounds(): RectF {
        val bounds = RectF(0f, 0f, width.toFloat(), height.toFloat())
        matrix.mapRect(bounds)
        return bounds
    }

    fun contains(x: Float, y: Float): Boolean {
        val inverse = Matrix()
        if (!matrix.invert(inverse)) return false
        val point = floatArrayOf(x, y)
        inverse.mapPoints(point)
        return point[0] in 0f..width.toFloat() && point[1] in 0f..height.toFloat()
    }
}
