/*
 * Robolectric tests of BitmapProcessing. brightnessImage is checked pixel by pixel for a shift up,
 * a shift down and a scale. rotate is checked for a quarter turn either way, a half turn, a full
 * turn and a null input.
 */
package com.norralix.pdfscannerfree.camscanner.helpers

import android.graphics.Bitmap
import android.graphics.Color
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BitmapProcessingTest {

    /**
     * Builds a bitmap from pixels in row order, with a height of pixels.size / width.
     */
    private fun bitmap(width: Int, vararg pixels: Int): Bitmap =
        Bitmap.createBitmap(width, pixels.size / width, Bitmap.Config.ARGB_8888).apply {
            setPixels(pixels, 0, width, 0, 0, width, height)
        }

    private fun pixels(b: Bitmap) = IntArray(b.width * b.height).also { b.getPixels(it, 0, b.width, 0, 0, b.width, b.height) }

    @Test
    fun brightnessScalesAndShiftsEachChannelWithinRangeAndKeepsAlpha() {
        val src = bitmap(2, Color.argb(255, 10, 200, 250), Color.argb(128, 0, 100, 128))
        // Worked case: red 10 + 100 = 110, while green 200 + 100 = 300 clamps to 255. The second
        // pixel keeps alpha 128, and its blue becomes 128 + 100 = 228.
        assertArrayEquals(intArrayOf(Color.argb(255, 110, 255, 255), Color.argb(128, 100, 200, 228)),
            pixels(BitmapProcessing.brightnessImage(src, 1f, 100f)))
        assertArrayEquals(intArrayOf(Color.argb(255, 0, 50, 100), Color.argb(128, 0, 0, 0)),
            pixels(BitmapProcessing.brightnessImage(src, 1f, -150f)))
        assertArrayEquals(intArrayOf(Color.argb(255, 20, 255, 255), Color.argb(128, 0, 200, 255)),
            pixels(BitmapProcessing.brightnessImage(src, 2f, 0f)))
        assertEquals(Color.argb(255, 10, 200, 250), src.getPixel(0, 0))
    }

    @Test
    fun rotateTurnsByQuarterTurnsEitherWay() {
        // 1 2 3
        // 4 5 6
        val src = bitmap(3, 1, 2, 3, 4, 5, 6)
        val right = BitmapProcessing.rotate(src, 90f)!!
        assertEquals(2, right.width)
        // Turned right, the 3 by 2 picture is 2 wide and 3 high. Its first row is the old left
        // column read from bottom to top, 4 then 1.
        assertArrayEquals(intArrayOf(4, 1, 5, 2, 6, 3), pixels(right))
        assertArrayEquals(intArrayOf(3, 6, 2, 5, 1, 4), pixels(BitmapProcessing.rotate(src, -90f)!!))
        assertArrayEquals(intArrayOf(6, 5, 4, 3, 2, 1), pixels(BitmapProcessing.rotate(src, 180f)!!))
        assertArrayEquals(pixels(src), pixels(BitmapProcessing.rotate(src, 360f)!!))
        assertNull(BitmapProcessing.rotate(null, 90f))
    }
}
