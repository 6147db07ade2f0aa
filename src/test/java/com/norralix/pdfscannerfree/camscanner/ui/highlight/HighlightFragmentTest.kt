/*
 * Drives the highlight screen reached from the review screen, using the shared helpers from the
 * editimage test package for set-up and waiting. Each test stores the paid value in
 * MyPreferenceHelperAds before tapping the highlight button. One test draws and erases on the
 * DrawingView with simulated drags, saves, and checks that the review list names a new file whose
 * pixels hold the stroke. The other pops the screen while it still loads and expects no uncaught
 * throwable.
 */
package com.norralix.pdfscannerfree.camscanner.ui.highlight

import android.graphics.Color
import android.view.View
import com.norralix.pdfscannerfree.camscanner.R
import com.norralix.pdfscannerfree.camscanner.ads.util.ConstantsAds
import com.norralix.pdfscannerfree.camscanner.ads.util.MyPreferenceHelperAds
import com.norralix.pdfscannerfree.camscanner.ui.editimage.EditFragment
import com.norralix.pdfscannerfree.camscanner.ui.editimage.drag
import com.norralix.pdfscannerfree.camscanner.ui.editimage.openReview
import com.norralix.pdfscannerfree.camscanner.ui.editimage.page
import com.norralix.pdfscannerfree.camscanner.ui.editimage.reviewList
import com.norralix.pdfscannerfree.camscanner.ui.editimage.shown
import com.norralix.pdfscannerfree.camscanner.ui.editimage.solid
import com.norralix.pdfscannerfree.camscanner.ui.editimage.uncaughtDuring
import com.norralix.pdfscannerfree.camscanner.ui.editimage.waitFor
import com.raed.drawingview.DrawingView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HighlightFragmentTest {

    @Test
    fun redHighlightPartlyErasedReplacesThePage() {
        val review = openReview(solid(400, 300, Color.WHITE))
        val before = reviewList(review)!![0]
        MyPreferenceHelperAds.setString(review.context, MyPreferenceHelperAds.PAY, ConstantsAds.ALREADY_PAYMENT)
        review.binding.myimgHighlight.performClick()
        // The page counts as loaded once the pgbHighlight progress bar has gone to GONE.
        val screen = waitFor { (shown(review) as? HighlightFragment)?.view?.takeIf { it.findViewById<View>(R.id.pgbHighlight)!!.visibility == View.GONE } }
        val drawing = screen.findViewById<DrawingView>(R.id.drawing_view)!!
        // A width above zero means the DrawingView has been laid out, which the fractional drag
        // points below need.
        waitFor { drawing.brushSettings.takeIf { drawing.width > 0 } }

        // A red stroke along the middle row, its left half erased again.
        screen.findViewById<View>(R.id.img_color_red)!!.performClick()
        // The colour tap counts as applied once the brush reads this translucent red, with alpha
        // 0x4D over full red.
        waitFor { drawing.brushSettings.takeIf { it.color == Color.parseColor("#4Dff4c4c") } }
        val y = drawing.height / 2f
        // A stroke along the middle row, from 10% to 90% of the width.
        drag(drawing, drawing.width * 0.1f to y, drawing.width * 0.9f to y)
        screen.findViewById<View>(R.id.img_earse)!!.performClick()
        // Waits for the brush settings to report selected brush 4 after the eraser tap, so the
        // next drag is drawn with it.
        waitFor { drawing.brushSettings.takeIf { it.selectedBrush == 4 } }
        // The eraser pass covers 5% to 50% of the width. The quarter point is erased, while the
        // three-quarter point keeps its red.
        drag(drawing, drawing.width * 0.05f to y, drawing.width * 0.5f to y)
        screen.findViewById<View>(R.id.img_save_fr_highlight)!!.performClick()

        val after = waitFor { reviewList(review)?.get(0)?.takeIf { it != before } }
        assertTrue(shown(review) is EditFragment)
        val result = page(after)
        val row = result.height / 2
        val highlighted = result.getPixel(result.width * 3 / 4, row)
        // A translucent red over white keeps red near full and pulls green and blue only part way
        // down. That is why ranges are checked rather than exact values.
        assertTrue(Color.red(highlighted) > 240 && Color.green(highlighted) in 170..230 && Color.blue(highlighted) in 170..230)
        // Compares packed ARGB ints as doubles with a 0x030303 tolerance. The erased quarter
        // point, and a point five rows from the top that was never drawn on, must be close to
        // white.
        assertEquals(Color.WHITE.toDouble(), result.getPixel(result.width / 4, row).toDouble(), 0x030303.toDouble())
        assertEquals(Color.WHITE.toDouble(), result.getPixel(result.width * 3 / 4, 5).toDouble(), 0x030303.toDouble())
    }

    /** Leaving the highlight screen while its page still loads: nothing reaches the screen that is gone. */
    @Test
    fun leavingWhileThePageLoadsFailsNothing() {
        val review = openReview(solid(400, 300, Color.WHITE))
        MyPreferenceHelperAds.setString(review.context, MyPreferenceHelperAds.PAY, ConstantsAds.ALREADY_PAYMENT)
        val manager = review.activity!!.supportFragmentManager
        val errors = uncaughtDuring {
            review.binding.myimgHighlight.performClick()
            manager.executePendingTransactions()
            assertTrue(shown(review) is HighlightFragment)
            manager.popBackStackImmediate()
            val end = System.currentTimeMillis() + 3000
            // Each waitFor { Unit } is one 50 ms looper round, because Unit is never null. This
            // keeps running posted work for three seconds after the screen has gone.
            while (System.currentTimeMillis() < end) waitFor { Unit }
        }
        assertEquals(listOf<Throwable>(), errors)
    }
}
