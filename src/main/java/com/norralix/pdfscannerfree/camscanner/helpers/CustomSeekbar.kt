/*
 * Draws a SeekBar track as a thin gray bar, with an orange fill that runs from the horizontal
 * centre toward the progress value, so progress 50 shows no fill. The custom bars are painted
 * first, and the stock drawing then runs over them.
 */
package com.norralix.pdfscannerfree.camscanner.helpers

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.widget.SeekBar

class CustomSeekbar : SeekBar {
    private lateinit var paint: Paint
    private lateinit var rect: Rect
    private var seekbar_height: Int = 0

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
            context,
            attrs,
            defStyleAttr
    )

    init {
        rect = Rect()
        paint = Paint()
        // The track thickness is in raw pixels and is not scaled for screen density.
        seekbar_height = 6
    }


    @Synchronized
    override fun onDraw(canvas: Canvas) {
        // The gray track is inset from both ends by the thumb offset plus 10 px.
        rect.set(
                0 + thumbOffset + 10, height / 2 - seekbar_height / 2,
                width - thumbOffset - 10, height / 2 + seekbar_height / 2
        )
        paint.color = Color.GRAY
        canvas.drawRect(rect, paint)

        // The fill length uses integer division: a width of 1080 gives 10 px per step, so progress
        // 80 fills 300 px right of centre; widths under 100 draw no fill.
        if (progress > 50) {
            rect.set(
                    width / 2, height / 2 - seekbar_height / 2, width / 2 + width / 100 * (progress - 50),
                    height / 2 + seekbar_height / 2
            )
            paint.color = Color.parseColor("#ff9602")
            canvas.drawRect(rect, paint)
        }

        if (progress < 50) {
            rect.set(
                    width / 2 - (width / 100 * (50 - progress)), height / 2 - seekbar_height / 2, width / 2,
                    height / 2 + seekbar_height / 2
            )
            paint.color = Color.parseColor("#ff9602")
            canvas.drawRect(rect, paint)
        }
        // Calling super last draws the thumb on top of the custom bars.
        super.onDraw(canvas)
    }

}
