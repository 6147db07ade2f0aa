package com.norralix.pdfscannerfree.camscanner.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout

/**
 * A menu item (its icon and label are the children given in the layout). The chosen item is
 * selected, which its children's state drawables follow, and the others are dimmed.
 */
class MyImageItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    var isChose: Boolean = false
        set(value) {
            field = value
            isSelected = value
            alpha = if (value) 1f else 0.6f
        }

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
    }
}
