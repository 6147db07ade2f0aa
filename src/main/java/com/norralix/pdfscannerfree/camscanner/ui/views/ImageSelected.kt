package com.norralix.pdfscannerfree.camscanner.ui.views

import android.content.Context
import android.support.v7.widget.AppCompatImageView
import android.util.AttributeSet

/**
 * An image button that dims while it is pressed or selected, so a tap shows on any icon.
 */
class ImageSelected @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        alpha = if (isPressed || isSelected) 0.5f else 1f
    }
}
