package com.norralix.pdfscannerfree.camscanner.helpers

import android.graphics.Bitmap

/**
 * A colour filter: a tone curve per channel, then a saturation change around each pixel's grey
 * (1 keeps it, 0 gives grey, above 1 makes colours stronger). Alpha is kept.
 */
class Filter(
    private val red: (Int) -> Int,
    private val green: (Int) -> Int,
    private val blue: (Int) -> Int,
    private val saturation: Float
) {

    fun processFilter(bitmap: Bitmap): Bitmap {
        val r = IntArray(256) { red(it).coerceIn(0, 255) }
        val g = IntArray(256) { green(it).coerceIn(0, 255) }
        val b = IntArray(256) { blue(it).coerceIn(0, 255) }
        val pixels = BitmapProcessing.readPixels(bitmap)
        for (i in pixels.indices) {
            val c = pixels[i]
            val cr = r[c shr 16 and 0xff]
            val cg = g[c shr 8 and 0xff]
            val cb = b[c and 0xff]
            val grey = cr * 0.299f + cg * 0.587f + cb * 0.114f
            pixels[i] = (c and -0x1000000) or (saturate(cr, grey) shl 16) or
                    (saturate(cg, grey) shl 8) or saturate(cb, grey)
        }
        return BitmapProcessing.writePixels(pixels, bitmap.width, bitmap.height)
    }

    private fun saturate(value: Int, grey: Float) =
        (grey + (value - grey) * saturation).toInt().coerceIn(0, 255)
}
