package com.norralix.pdfscannerfree.camscanner.helpers

import android.graphics.Bitmap

/**
 * Pixel-by-pixel edits of a page. Each call returns a new ARGB_8888 bitmap and leaves its source
 * untouched.
 */
object BitmapProcessing {

    /**
     * Every colour channel becomes channel * contrast + brightness, clamped to 0..255; alpha is
     * kept. Contrast 1 and brightness 0 give an equal copy.
     */
    fun brightnessImage(src: Bitmap?, contrast: Float, brightness: Float): Bitmap {
        val bitmap = requireNotNull(src) { "No bitmap to brighten" }
        val table = IntArray(256) { (it * contrast + brightness).toInt().coerceIn(0, 255) }
        val pixels = readPixels(bitmap)
        for (i in pixels.indices) {
            val c = pixels[i]
            pixels[i] = (c and -0x1000000) or (table[c shr 16 and 0xff] shl 16) or
                    (table[c shr 8 and 0xff] shl 8) or table[c and 0xff]
        }
        return writePixels(pixels, bitmap.width, bitmap.height)
    }

    /**
     * Turns the bitmap clockwise by the multiple of 90 degrees nearest to degrees (negative turns
     * counter-clockwise). A quarter turn swaps width and height.
     */
    fun rotate(src: Bitmap?, degrees: Float): Bitmap? {
        if (src == null) return null
        val w = src.width
        val h = src.height
        val turns = Math.round(degrees / 90f).mod(4)
        val outW = if (turns % 2 == 0) w else h
        val pixels = readPixels(src)
        val out = IntArray(pixels.size)
        for (y in 0 until h) for (x in 0 until w) {
            val nx = when (turns) { 1 -> h - 1 - y; 2 -> w - 1 - x; 3 -> y; else -> x }
            val ny = when (turns) { 1 -> x; 2 -> h - 1 - y; 3 -> w - 1 - x; else -> y }
            out[ny * outW + nx] = pixels[y * w + x]
        }
        return writePixels(out, outW, pixels.size / outW)
    }

    internal fun readPixels(bitmap: Bitmap): IntArray {
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        return pixels
    }

    internal fun writePixels(pixels: IntArray, width: Int, height: Int): Bitmap {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
        return bitmap
    }
}
