/*
 * The strokes are the real record, and the bitmap is only their painted form. Touches paint into
 * the bitmap one segment at a time, and the whole bitmap is painted again from the strokes after a
 * size change or an undo. Each stroke keeps the colour it was started with, so a new pen colour
 * affects only later strokes.
 */
package com.norralix.pdfscannerfree.camscanner.ui.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Point
import android.support.v4.content.ContextCompat
import android.view.MotionEvent
import android.view.View

/**
 * The pad a signature is drawn on with a finger. Every stroke is kept (colour and points) and
 * painted pixel by pixel into a transparent bitmap of the view's size, which onDraw shows; undo
 * drops the last stroke and paints the rest again.
 */
class MyDrawSignView(context: Context) : View(context) {

    /**
     * A stroke always has at least its touch-down point, which addPoint relies on.
     */
    private class Stroke(val color: Int, val points: MutableList<Point> = ArrayList())

    private val strokes = ArrayList<Stroke>()
    private var penColor = Color.BLACK
    /**
     * 1.5 dp rounded and at least one pixel, e.g. 3 px at density 2.
     */
    private val penRadius = Math.max(1, Math.round(context.resources.displayMetrics.density * 1.5f))
    private var bitmap: Bitmap? = null

    /**
     * True while no stroke is left on the pad.
     */
    val isEmptyLine: Boolean
        get() = strokes.isEmpty()

    fun setPenColor(color: Int) {
        penColor = color
    }

    fun setPenColorRes(colorRes: Int) {
        penColor = ContextCompat.getColor(context, colorRes)
    }

    fun undo() {
        if (strokes.isEmpty()) return
        strokes.removeAt(strokes.size - 1)
        redraw()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // A new, transparent bitmap replaces the old one at every size change, so the strokes are
        // painted into it again.
        bitmap = if (w > 0 && h > 0) Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888) else null
        redraw()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val point = Point(event.x.toInt(), event.y.toInt())
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Stops a scrolling parent from taking over the touch while a stroke is drawn.
                parent?.requestDisallowInterceptTouchEvent(true)
                strokes.add(Stroke(penColor, arrayListOf(point)))
                // A segment from the point to itself stamps one dot, so a tap alone leaves a mark.
                drawSegment(point, point, penColor)
            }
            MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> {
                val stroke = strokes.lastOrNull() ?: return true
                // Samples batched into one move are drawn too, so fast strokes keep their curve
                // instead of cutting corners.
                for (i in 0 until event.historySize) {
                    addPoint(stroke, Point(event.getHistoricalX(i).toInt(), event.getHistoricalY(i).toInt()))
                }
                addPoint(stroke, point)
            }
            else -> return super.onTouchEvent(event)
        }
        invalidate()
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        bitmap?.let { canvas.drawBitmap(it, 0f, 0f, null) }
    }

    private fun addPoint(stroke: Stroke, point: Point) {
        drawSegment(stroke.points.last(), point, stroke.color)
        stroke.points.add(point)
    }

    private fun redraw() {
        val b = bitmap ?: return
        // An all-zero array clears every pixel to transparent before the strokes are painted
        // again, in order.
        b.setPixels(IntArray(b.width * b.height), 0, b.width, 0, 0, b.width, b.height)
        for (stroke in strokes) {
            var last = stroke.points.first()
            for (p in stroke.points) {
                drawSegment(last, p, stroke.color)
                last = p
            }
        }
        invalidate()
    }

    /**
     * Bresenham's line from a to b, stamping a round pen of penRadius at every step.
     */
    private fun drawSegment(a: Point, b: Point, color: Int) {
        val bmp = bitmap ?: return
        var x = a.x
        var y = a.y
        val dx = Math.abs(b.x - x)
        val dy = -Math.abs(b.y - y)
        val sx = if (x < b.x) 1 else -1
        val sy = if (y < b.y) 1 else -1
        var err = dx + dy
        while (true) {
            // Every step stamps a filled disc of the pixels within penRadius, clipped to the
            // bitmap; for radius 3 this checks a 7×7 square.
            for (py in y - penRadius..y + penRadius) for (px in x - penRadius..x + penRadius) {
                if (px in 0 until bmp.width && py in 0 until bmp.height &&
                    (px - x) * (px - x) + (py - y) * (py - y) <= penRadius * penRadius
                ) bmp.setPixel(px, py, color)
            }
            if (x == b.x && y == b.y) break
            val e2 = 2 * err
            // dy is negative and err starts at dx + dy; e.g. from (0,0) to (3,1) this visits
            // (0,0), (1,0), (2,1) and (3,1).
            if (e2 >= dy) { err += dy; x += sx }
            if (e2 <= dx) { err += dx; y += sy }
        }
    }
}
