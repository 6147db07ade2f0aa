package com.norralix.pdfscannerfree.camscanner.ui.sign

import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.support.v7.widget.RecyclerView
import android.util.Base64
import android.view.View
import android.widget.ImageView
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
import com.norralix.pdfscannerfree.camscanner.ui.editimage.waitFor
import com.norralix.pdfscannerfree.camscanner.ui.sign.databases.SignDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import yuku.ambilwarna.R as AmbilWarnaR

@RunWith(RobolectricTestRunner::class)
class SignFragmentTest {

    private fun isBlue(c: Int) = Color.blue(c) > 150 && Color.red(c) < 100

    @Test
    fun drawnSignatureIsSavedListedPlacedOnThePageAndDeleted() {
        val review = openReview(solid(300, 400, Color.YELLOW))
        val before = reviewList(review)!![0]
        val dao = SignDatabase.getInstance(review.context!!.applicationContext).signDao()
        MyPreferenceHelperAds.setString(review.context, MyPreferenceHelperAds.PAY, ConstantsAds.ALREADY_PAYMENT)

        // Draw: a blue band across the middle, then a stroke at the top that is undone.
        review.binding.myimgSign.performClick()
        val sign = waitFor { (shown(review) as? SignFragment)?.takeIf { it.myDrawSignView.width > 0 } }
        // Blue picked on the colour wheel: hue 240 a third down the strip, full saturation and value.
        sign.binding.imgColorWheel.performClick()
        val wheel = waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.findViewById<View>(AmbilWarnaR.id.ambilwarna_viewHue).height > 0 } }
        val hue = wheel.findViewById<View>(AmbilWarnaR.id.ambilwarna_viewHue)
        drag(hue, 1f to hue.height / 3f)
        val square = wheel.findViewById<View>(AmbilWarnaR.id.ambilwarna_viewSatBri)
        drag(square, square.width.toFloat() to 0f)
        wheel.findViewById<View>(android.R.id.button1).performClick()
        val pad = sign.myDrawSignView
        val mid = pad.height / 2f
        for (dy in -6..6 step 3) drag(pad, 20f to mid + dy, pad.width - 20f to mid + dy)
        drag(pad, 20f to 10f, pad.width - 20f to 10f)
        sign.binding.imgRotateFrSign.performClick()
        sign.binding.imgSaveFrSign.performClick()

        val saved = dao.getSignsDirectly()!!
        assertEquals(1, saved.size)
        val bytes = Base64.decode(saved[0].stringBitmap, Base64.DEFAULT)
        val signature = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        assertTrue(isBlue(signature.getPixel(pad.width / 2, mid.toInt())))
        assertEquals(0, Color.alpha(signature.getPixel(pad.width / 2, 10)))

        // Listed; picking it places it on the page, and saving replaces the page.
        val list = waitFor { (shown(review) as? SelectSignFragment)?.view?.findViewById<RecyclerView>(R.id.rcv_sign)?.takeIf { it.childCount == 1 } }
        list.getChildAt(0).performClick()
        var placing = waitFor { (shown(review) as? SignatureFragment)?.view?.takeIf { (it.findViewById<ImageView>(R.id.img_sign)!!.drawable as? BitmapDrawable) != null } }
        // Add, then Back from the list: the remade screen's sticker is deleted by its handle,
        // which sits at its top-left corner (placed at the bottom right, at most half the view).
        placing.findViewById<View>(R.id.img_add_new_sign)!!.performClick()
        waitFor { shown(review) as? SelectSignFragment }
        review.activity!!.supportFragmentManager.popBackStack()
        placing = waitFor { (shown(review) as? SignatureFragment)?.view?.takeIf { it !== placing && it.findViewById<View>(R.id.sticker_view)!!.width > 0 } }
        val stickers = placing.findViewById<View>(R.id.sticker_view)!!
        val placed = SignatureFragment.listSign.single()
        val scale = minOf(1f, stickers.width / 2f / placed.intrinsicWidth, stickers.height / 2f / placed.intrinsicHeight)
        drag(stickers, stickers.width - placed.intrinsicWidth * scale to stickers.height - placed.intrinsicHeight * scale)
        assertEquals(0, SignatureFragment.listSign.size)
        placing.findViewById<View>(R.id.img_add_new_sign)!!.performClick()
        val again = waitFor { (shown(review) as? SelectSignFragment)?.view?.findViewById<RecyclerView>(R.id.rcv_sign)?.takeIf { it.childCount == 1 } }
        again.getChildAt(0).performClick()
        placing = waitFor { (shown(review) as? SignatureFragment)?.view?.takeIf { it !== placing && (it.findViewById<ImageView>(R.id.img_sign)!!.drawable as? BitmapDrawable) != null } }
        placing.findViewById<View>(R.id.img_save_fr_signature)!!.performClick()
        val after = waitFor { reviewList(review)?.get(0)?.takeIf { it != before } }
        assertTrue(shown(review) is EditFragment)
        val result = page(after)
        assertEquals(result.width * 4f / 3, result.height.toFloat(), 4f)
        assertTrue((0 until result.height).any { y -> (0 until result.width).any { x -> isBlue(result.getPixel(x, y)) } })
        val corner = result.getPixel(5, 5)
        assertTrue(Color.red(corner) > 200 && Color.green(corner) > 200 && Color.blue(corner) < 60)

        // Deleted from the list and the table.
        review.binding.myimgSign.performClick()
        val rows = waitFor { (shown(review) as? SelectSignFragment)?.view?.findViewById<RecyclerView>(R.id.rcv_sign)?.takeIf { it.childCount == 1 } }
        rows.getChildAt(0).findViewById<View>(R.id.img_close_sign)!!.performClick()
        waitFor { rows.takeIf { it.adapter!!.itemCount == 0 } }
        assertEquals(0, dao.getSignsDirectly()!!.size)
    }
}
