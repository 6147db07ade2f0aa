/*
 * Holds four page margins as floats, one per side, in the order top, left, right, bottom.
 */
package com.norralix.pdfscannerfree.camscanner.core

data class Margin(val top: Float, val left: Float, val right: Float, val bottom: Float)
