/*
 * Holds a page width and height as floats, which PaperUtils fills in as points.
 */
package com.norralix.pdfscannerfree.camscanner.core

data class PaperFormat(val width: Float, val height: Float)
