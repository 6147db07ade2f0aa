/*
 * Each sticker's matrix is the only record of where it sits: gestures rewrite it, and createBitmap
 * reads it back to place the sticker on the page's own pixels. current names the sticker that
 * gestures act on and that dispatchDraw frames, and mode carries one gesture across touch events.
 * Stickers added before layout wait in pending until onSizeChanged gives the view a size.
 */
package com.norralix.pdfscannerfree.camscanner.ui.sign.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import android.widget.ImageView
import com.norralix.pdfscannerfree.camscanner.helpers.BitmapProcessing

/**
 * Holds the page (its child ImageView) and stickers over it. A sticker is dragged with one finger
 * and zoomed with two; the touched sticker shows a frame and a delete handle at its top-left
 * corner. createBitmap flattens the stickers onto the page.
 */
class StickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val stickers = ArrayList<Sticker>()
    private val pending = ArrayList<Pair<Sticker, Int>>()
    private var listener: OnStickerOperationListener? = null
    private var locked = false
    private var constrained = false
    /**
     * The selected sticker, or null; addSticker makes the new sticker current until a touch picks
     * another.
     */
    private var current: Sticker? = null

    private val density = context.resources.displayMetrics.density
    /**
     * Radius of the drawn delete handle, 12 dp; touches count as on the handle within 1.5 times
     * this, e.g. 36 px at density 2.
     */
    private val handleRadius = 12 * density
    /**
     * A one-finger drag starts only once the finger has travelled this far, so a small wobble
     * still counts as a click.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private val framePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 2 * density
        color = Color.GRAY
    }
    private val handlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.RED }
    private val crossPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        strokeWidth = 2 * density
        color = Color.WHITE
    }

    private var mode = MODE_NONE
    private var moved = false
    private var downX = 0f
    private var downY = 0f
    private var startDistance = 1f
    private var midX = 0f
    private var midY = 0f
    private var lastTapTime = 0L
    /**
     * The touched sticker's matrix when the gesture began; each move starts again from it, so
     * steps are never added up.
     */
    private val downMatrix = Matrix()

    fun setLocked(locked: Boolean) {
        this.locked = locked
        invalidate()
    }

    /**
     * When constrained, a sticker cannot be moved or zoomed out of the view.
     */
    fun setConstrained(constrained: Boolean) {
        this.constrained = constrained
    }

    fun setOnStickerOperationListener(listener: OnStickerOperationListener) {
        this.listener = listener
    }

    /**
     * Places the sticker by the position flags (LEFT, RIGHT, TOP, BOTTOM; centred on an axis with
     * neither), at most half the view wide and high. Before the view has a size, placing waits
     * for it.
     */
    fun addSticker(sticker: Sticker, position: Int) {
        // The sticker joins stickers at once either way; with no size yet, its matrix stays
        // unchanged until onSizeChanged places it.
        if (width > 0 && height > 0) place(sticker, position) else pending.add(sticker to position)
        stickers.add(sticker)
        current = sticker
        listener?.onStickerAdded(sticker)
        invalidate()
    }

    /**
     * The page with every sticker laid onto it pixel by pixel, at the page image's own size. The
     * page is the first child ImageView that shows a bitmap; without one, the result has the
     * view's size and holds the stickers alone.
     */
    fun createBitmap(): Bitmap {
        // Children are checked in order; an ImageView with no drawable, or with a drawable that is
        // not a bitmap, is passed over.
        val page = (0 until childCount).map { getChildAt(it) }.filterIsInstance<ImageView>()
            .firstOrNull { (it.drawable as? BitmapDrawable)?.bitmap != null }
        val viewToPage = Matrix()
        val result = if (page != null) {
            val drawable = page.drawable as BitmapDrawable
            // imageMatrix takes drawable coordinates into the ImageView's content area; adding the
            // child's position and padding reaches this view's coordinates, and the inverse goes
            // back.
            val drawableToView = Matrix(page.imageMatrix)
            drawableToView.postTranslate((page.left + page.paddingLeft).toFloat(), (page.top + page.paddingTop).toFloat())
            drawableToView.invert(viewToPage)
            val bounds = drawable.bounds
            val shownW = if (bounds.width() > 0) bounds.width() else drawable.intrinsicWidth
            val shownH = if (bounds.height() > 0) bounds.height() else drawable.intrinsicHeight
            // Scales drawable units to bitmap pixels, e.g. a 2000-pixel-wide bitmap shown with
            // bounds 1000 wide gives 2.
            viewToPage.postScale(drawable.bitmap.width / shownW.toFloat(), drawable.bitmap.height / shownH.toFloat())
            drawable.bitmap.copy(Bitmap.Config.ARGB_8888, true)
        } else {
            // With no page, viewToPage stays the identity, so each view pixel is one result pixel;
            // the size is at least 1×1.
            Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888)
        }
        val pixels = BitmapProcessing.readPixels(result)
        // Stickers are stamped in list order, so later ones cover earlier ones, as they do on
        // screen.
        for (sticker in stickers) stamp(sticker, viewToPage, pixels, result.width, result.height)
        result.setPixels(pixels, 0, result.width, 0, 0, result.width, result.height)
        return result
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (w > 0 && h > 0) {
            // Places the stickers that were waiting, then clears pending so later size changes
            // leave stickers where the user put them.
            pending.forEach { place(it.first, it.second) }
            pending.clear()
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        stickers.forEach { it.draw(canvas) }
        val selected = current ?: return
        if (locked) return
        canvas.drawRect(selected.mappedBounds(), framePaint)
        // The handle sits at the sticker's (0,0) mapped through its matrix, its top-left corner;
        // the two lines draw a white cross inside it.
        val corner = deleteHandle(selected)
        val arm = handleRadius / 2
        canvas.drawCircle(corner[0], corner[1], handleRadius, handlePaint)
        canvas.drawLine(corner[0] - arm, corner[1] - arm, corner[0] + arm, corner[1] + arm, crossPaint)
        canvas.drawLine(corner[0] - arm, corner[1] + arm, corner[0] + arm, corner[1] - arm, crossPaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (locked) return super.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                moved = false
                val selected = current
                // The selected sticker's handle is tested before any hit test, so it wins even
                // where another sticker lies under it.
                if (selected != null && onDeleteHandle(selected, event.x, event.y)) {
                    mode = MODE_DELETE
                    return true
                }
                // lastOrNull picks the topmost sticker, because later stickers are drawn over
                // earlier ones.
                current = stickers.lastOrNull { it.contains(event.x, event.y) }
                val touched = current
                if (touched == null) {
                    mode = MODE_NONE
                    invalidate()
                    // Returning false on a down that touches no sticker gives up the rest of this
                    // gesture.
                    return false
                }
                downMatrix.set(touched.matrix)
                mode = MODE_DRAG
                listener?.onStickerTouchedDown(touched)
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                val touched = current ?: return true
                if (mode == MODE_DELETE) return true
                // Clamped to 1 so the factor below never divides by zero.
                startDistance = Math.max(distance(event), 1f)
                // The zoom pivots on the midpoint of the first two fingers as they came down; it
                // does not follow them afterwards.
                midX = (event.getX(0) + event.getX(1)) / 2
                midY = (event.getY(0) + event.getY(1)) / 2
                downMatrix.set(touched.matrix)
                mode = MODE_ZOOM
            }
            MotionEvent.ACTION_MOVE -> {
                val touched = current ?: return true
                if (mode == MODE_DRAG) {
                    // Until the finger passes touchSlop, nothing moves and moved stays false,
                    // which turns the lift into a click.
                    if (!moved && Math.hypot((event.x - downX).toDouble(), (event.y - downY).toDouble()) < touchSlop) return true
                    moved = true
                    touched.matrix.set(downMatrix)
                    touched.matrix.postTranslate(event.x - downX, event.y - downY)
                } else if (mode == MODE_ZOOM && event.pointerCount >= 2) {
                    // E.g. fingers 100 px apart at the start and 150 px now give 1.5, applied to
                    // downMatrix.
                    val factor = distance(event) / startDistance
                    touched.matrix.set(downMatrix)
                    touched.matrix.postScale(factor, factor, midX, midY)
                } else return true
                if (constrained) constrain(touched)
                invalidate()
            }
            // Lifting either finger ends the zoom; with mode back at none, the remaining finger
            // moves nothing until a new down.
            MotionEvent.ACTION_POINTER_UP -> if (mode == MODE_ZOOM) {
                current?.let { listener?.onStickerZoomFinished(it) }
                mode = MODE_NONE
            }
            MotionEvent.ACTION_UP -> {
                val touched = current
                // A delete needs both the press and the lift on the handle, so sliding off the
                // handle cancels it.
                if (touched != null && mode == MODE_DELETE && onDeleteHandle(touched, event.x, event.y)) {
                    stickers.remove(touched)
                    current = null
                    listener?.onStickerDeleted(touched, DELETE_BY_HANDLE)
                } else if (touched != null && mode == MODE_DRAG) {
                    if (moved) {
                        listener?.onStickerDragFinished(touched)
                    } else {
                        listener?.onStickerClicked(touched)
                        // lastTapTime holds the previous click on any sticker, so a second click
                        // lifted within the double-tap timeout also reports a double tap.
                        if (event.eventTime - lastTapTime <= ViewConfiguration.getDoubleTapTimeout()) {
                            listener?.onStickerDoubleTapped(touched)
                        }
                        lastTapTime = event.eventTime
                    }
                }
                mode = MODE_NONE
                invalidate()
            }
        }
        return true
    }

    private fun place(sticker: Sticker, position: Int) {
        val w = sticker.width.toFloat()
        val h = sticker.height.toFloat()
        if (w <= 0f || h <= 0f) return
        // Shrinks but never enlarges, to fit half the view: a 600×300 sticker in a 1000×800 view
        // gets min(1, 0.83, 1.33) = 0.83, so 500×250, centred at (250, 275).
        val scale = minOf(1f, width / 2f / w, height / 2f / h)
        val x = when {
            // LEFT is tested before RIGHT and TOP before BOTTOM, so a flag set with both takes the
            // left or top side.
            position and LEFT != 0 -> 0f
            position and RIGHT != 0 -> width - w * scale
            else -> (width - w * scale) / 2
        }
        val y = when {
            position and TOP != 0 -> 0f
            position and BOTTOM != 0 -> height - h * scale
            else -> (height - h * scale) / 2
        }
        sticker.matrix.setScale(scale, scale)
        sticker.matrix.postTranslate(x, y)
    }

    /**
     * Moves the sticker back inside the view; one wider than the view keeps its left edge in.
     */
    private fun constrain(sticker: Sticker) {
        val b = sticker.mappedBounds()
        val dx = when {
            b.left < 0 -> -b.left
            // E.g. bounds left 10 and right 1200 in a 1000-wide view: max(-200, -10) = -10, which
            // brings only the left edge to 0.
            b.right > width -> Math.max(width - b.right, -b.left)
            else -> 0f
        }
        val dy = when {
            b.top < 0 -> -b.top
            b.bottom > height -> Math.max(height - b.bottom, -b.top)
            else -> 0f
        }
        sticker.matrix.postTranslate(dx, dy)
    }

    private fun deleteHandle(sticker: Sticker): FloatArray {
        val corner = floatArrayOf(0f, 0f)
        sticker.matrix.mapPoints(corner)
        return corner
    }

    private fun onDeleteHandle(sticker: Sticker, x: Float, y: Float): Boolean {
        val corner = deleteHandle(sticker)
        // The hit area is a circle 1.5 times the drawn handle's radius, so the handle is easier to
        // tap.
        return Math.hypot((x - corner[0]).toDouble(), (y - corner[1]).toDouble()) <= handleRadius * 1.5
    }

    private fun distance(event: MotionEvent): Float =
        Math.hypot((event.getX(0) - event.getX(1)).toDouble(), (event.getY(0) - event.getY(1)).toDouble()).toFloat()

    /**
     * Lays the sticker's bitmap onto the page pixels: each page pixel inside the sticker's box is
     * mapped back into the sticker and blended over (source over, by the sticker's alpha).
     */
    private fun stamp(sticker: Sticker, viewToPage: Matrix, pixels: IntArray, w: Int, h: Int) {
        // Only bitmap drawables can be stamped; any other sticker is left out of the result.
        val src = (sticker.drawable as? BitmapDrawable)?.bitmap ?: return
        if (sticker.width == 0 || sticker.height == 0) return
        val toPage = Matrix(sticker.matrix)
        // The prescale takes bitmap pixels to the drawable's intrinsic units, which may differ by
        // density; then the sticker matrix reaches the view, and viewToPage reaches the page.
        toPage.preScale(sticker.width / src.width.toFloat(), sticker.height / src.height.toFloat())
        toPage.postConcat(viewToPage)
        val inverse = Matrix()
        if (!toPage.invert(inverse)) return
        val m = FloatArray(9)
        inverse.getValues(m)
        val box = RectF(0f, 0f, src.width.toFloat(), src.height.toFloat())
        toPage.mapRect(box)
        val srcPixels = BitmapProcessing.readPixels(src.copy(Bitmap.Config.ARGB_8888, false))
        for (y in Math.max(0, box.top.toInt()) until Math.min(h, Math.ceil(box.bottom.toDouble()).toInt())) {
            for (x in Math.max(0, box.left.toInt()) until Math.min(w, Math.ceil(box.right.toDouble()).toInt())) {
                // Each page pixel's centre goes through the affine part of the inverse to a source
                // position, and truncation picks the source pixel that contains it.
                val sx = m[0] * (x + 0.5f) + m[1] * (y + 0.5f) + m[2]
                val sy = m[3] * (x + 0.5f) + m[4] * (y + 0.5f) + m[5]
                // The box can hold page pixels whose centres fall just outside the sticker; those
                // are skipped.
                if (sx < 0 || sy < 0 || sx >= src.width || sy >= src.height) continue
                pixels[y * w + x] = blend(srcPixels[sy.toInt() * src.width + sx.toInt()], pixels[y * w + x])
            }
        }
    }

    private fun blend(src: Int, dst: Int): Int {
        val a = src ushr 24
        if (a == 255) return src
        if (a == 0) return dst
        // The destination's weight is its alpha times what the source lets through, and outA is at
        // least a, so no division is by zero; e.g. white at alpha 128 over opaque black gives da
        // 127, outA 255 and channels 128.
        val da = (dst ushr 24) * (255 - a) / 255
        val outA = a + da
        fun channel(shift: Int) = ((src shr shift and 0xff) * a + (dst shr shift and 0xff) * da) / outA
        return (outA shl 24) or (channel(16) shl 16) or (channel(8) shl 8) or channel(0)
    }

    interface OnStickerOperationListener {
        fun onStickerAdded(sticker: Sticker)
        fun onStickerClicked(sticker: Sticker)
        fun onStickerDeleted(sticker: Sticker, deleteType: Int)
        fun onStickerDragFinished(sticker: Sticker)
        fun onStickerTouchedDown(sticker: Sticker)
        fun onStickerZoomFinished(sticker: Sticker)
        fun onStickerFlipped(sticker: Sticker)
        fun onStickerDoubleTapped(sticker: Sticker)
    }

    companion object {
        private const val TOP = 2
        private const val LEFT = 4
        private const val RIGHT = 8
        private const val BOTTOM = 16

        const val DELETE_BY_HANDLE = 1

        private const val MODE_NONE = 0
        private const val MODE_DRAG = 1
        private const val MODE_ZOOM = 2
        private const val MODE_DELETE = 3
    }
}
