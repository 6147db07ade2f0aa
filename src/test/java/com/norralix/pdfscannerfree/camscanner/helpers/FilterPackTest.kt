/*
 * Robolectric test of three FilterPack filters on flat-coloured 2 by 1 bitmaps. April and Mars
 * must warm a grey, with red above green above blue, and Cruz must cool it. April must widen a
 * red's channel spread while Cruz cuts it by more than half, and April must keep alpha and a
 * white's full red.
 */
package com.norralix.pdfscannerfree.camscanner.helpers

import android.graphics.Bitmap
import android.graphics.Color
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FilterPackTest {

    /**
     * Filters a one-colour 2 by 1 bitmap. It checks that the source is unchanged and the width
     * kept, then returns the second pixel.
     */
    private fun filtered(filter: Filter, color: Int): Int {
        val src = Bitmap.createBitmap(2, 1, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
        val out = filter.processFilter(src)
        assertEquals(color, src.getPixel(0, 0))
        assertEquals(2, out.width)
        return out.getPixel(1, 0)
    }

    /**
     * The spread is the highest channel minus the lowest. For rgb(200, 60, 60) it is 140, so Cruz
     * must bring it below 70.
     */
    private fun spread(c: Int) = maxOf(Color.red(c), Color.green(c), Color.blue(c)) - minOf(Color.red(c), Color.green(c), Color.blue(c))

    @Test
    fun filtersTintGreyAndChangeSaturationAsNamed() {
        val grey = Color.argb(200, 128, 128, 128)
        val red = Color.rgb(200, 60, 60)

        val april = FilterPack.getAprilFilter(null)
        val warm = filtered(april, grey)
        assertEquals(200, Color.alpha(warm))
        assertTrue(Color.red(warm) > Color.green(warm) && Color.green(warm) > Color.blue(warm))
        assertTrue(spread(filtered(april, red)) > spread(red))

        val bright = filtered(april, Color.WHITE)
        assertEquals(255, Color.alpha(bright))
        assertEquals(255, Color.red(bright))

        val mars = filtered(FilterPack.getMarsFilter(null), grey)
        assertTrue(Color.red(mars) > Color.green(mars) && Color.green(mars) > Color.blue(mars))

        val cruz = FilterPack.getCruzFilter(null)
        val cool = filtered(cruz, grey)
        assertTrue(Color.blue(cool) > Color.green(cool) && Color.green(cool) > Color.red(cool))
        assertTrue(spread(filtered(cruz, red)) < spread(red) / 2)
    }
}
