package com.norralix.pdfscannerfree.camscanner.ui.editimage

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.View
import com.norralix.pdfscannerfree.camscanner.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EditImageFragmentTest {

    private fun assertGrey(expected: Int, bitmap: Bitmap, x: Int, y: Int) {
        val c = bitmap.getPixel(x, y)
        for (channel in intArrayOf(Color.red(c), Color.green(c), Color.blue(c)))
            assertEquals("pixel ($x, $y)", expected.toDouble(), channel.toDouble(), 8.0)
    }

    /** Slides the open brightness bar from the middle to the end (+150) and waits for the result. */
    private fun brightenToTheEnd(edit: EditImageFragment) {
        val b = edit.binding
        val start = edit.model.mFilterBitmap.value
        waitFor { b.pgbBrightness.width.takeIf { it > 0 } }
        val y = b.pgbBrightness.height / 2f
        drag(b.pgbBrightness, b.pgbBrightness.width / 2f to y, b.pgbBrightness.width.toFloat() to y)
        waitFor { edit.model.mFilterBitmap.value.takeIf { it !== start } }
    }

    /** Opens Crop on the upright page shown and drags both bottom corners up to the middle. */
    private fun cropToTheTopHalf(edit: EditImageFragment) {
        val b = edit.binding
        val shownPage = waitFor { (b.imgEditImage.drawable as? BitmapDrawable)?.bitmap?.takeIf { it.height > it.width } }
        tapLabel(edit.view!!, "Crop")
        assertEquals(View.VISIBLE, b.mpolygonView.visibility)
        val pad = edit.resources.getDimensionPixelSize(R.dimen.scanPadding).toFloat()
        waitFor { b.mpolygonView.width.takeIf { it == shownPage.width + 2 * pad.toInt() } }
        val w = shownPage.width.toFloat()
        val h = shownPage.height.toFloat()
        drag(b.mpolygonView, pad to pad + h, pad to pad + h / 2)
        drag(b.mpolygonView, pad + w to pad + h, pad + w to pad + h / 2)
    }

    @Test
    fun greyBrightnessRotateAndCropReplaceThePage() {
        // Left half red, right half blue.
        val original = solid(40, 20, Color.BLUE).apply { setPixels(IntArray(400) { Color.RED }, 0, 20, 0, 0, 20, 20) }
        val review = openReview(original)
        val before = reviewList(review)!![0]
        review.binding.myimgEdit.performClick()
        val edit = waitFor { (shown(review) as? EditImageFragment)?.takeIf { it.model.mFilterBitmap.value != null } }
        val b = edit.binding
        val filtered = { edit.model.mFilterBitmap.value!! }

        b.roundimgGrey.performClick()
        assertGrey(76, filtered(), 5, 5)
        assertGrey(29, filtered(), 35, 5)
        b.roundimgNormal.performClick()
        assertEquals(Color.RED, filtered().getPixel(5, 5))
        b.roundimgGrey.performClick()

        // Brightness slid to the end: +150.
        tapLabel(edit.view!!, "Brightness")
        assertEquals(View.VISIBLE, b.llMenuBrightness.visibility)
        brightenToTheEnd(edit)
        assertGrey(226, filtered(), 5, 5)
        assertGrey(179, filtered(), 35, 5)

        // A quarter turn clockwise: the red half comes on top.
        tapLabel(edit.view!!, "Rotate")
        b.imgRotate2.performClick()
        assertEquals(20, filtered().width)
        assertEquals(40, filtered().height)
        assertGrey(226, filtered(), 10, 5)
        assertGrey(179, filtered(), 10, 35)

        // Crop: the bottom corners dragged up to the middle keep the top (red) half.
        cropToTheTopHalf(edit)
        b.ivConfirm.performClick()

        val after = waitFor { reviewList(review)?.get(0)?.takeIf { it != before } }
        val result = page(after)
        assertEquals(20, result.width)
        assertEquals(20, result.height)
        for (py in 0 until 20 step 4) for (px in 0 until 20 step 4) assertGrey(226, result, px, py)
        assertTrue(shown(review) is EditFragment)
    }

    /** A turn counts once however often the filters open, and a crop left through another menu is kept. */
    @Test
    fun aTurnCountsOnceAndACropOutlivesTheNextMenu() {
        val review = openReview(solid(40, 20, Color.BLUE).apply { setPixels(IntArray(400) { Color.RED }, 0, 20, 0, 0, 20, 20) })
        val before = reviewList(review)!![0]
        review.binding.myimgEdit.performClick()
        val edit = waitFor { (shown(review) as? EditImageFragment)?.takeIf { it.model.mFilterBitmap.value != null } }
        val b = edit.binding
        val filtered = { edit.model.mFilterBitmap.value!! }

        tapLabel(edit.view!!, "Rotate")
        b.imgRotate2.performClick()
        for (menu in listOf("Filter", "Brightness", "Filter")) tapLabel(edit.view!!, menu)
        b.roundimgNormal.performClick()
        assertEquals(listOf(20, 40), listOf(filtered().width, filtered().height))

        // The bottom corners dragged up to the middle, then straight on to the brightness bar.
        cropToTheTopHalf(edit)
        tapLabel(edit.view!!, "Brightness")
        brightenToTheEnd(edit)
        b.ivConfirm.performClick()

        val result = page(waitFor { reviewList(review)?.get(0)?.takeIf { it != before } })
        assertEquals(listOf(20, 20), listOf(result.width, result.height))
    }
}
