package com.norralix.pdfscannerfree.camscanner.ui.sign.views

import android.graphics.drawable.Drawable

/**
 * A sticker showing one drawable, such as a saved signature.
 */
class DrawableSticker(override val drawable: Drawable) : Sticker()
