/*
 * Robolectric tests of EditFragment's page list and PDF export inside MainActivity. Pages arrive
 * through SelectedImageViewModel as PNG files of flat colours and are confirmed from the camera
 * screen. One test checks the title format, the page counter, deleting a page and going back to
 * add more. The others read the exported PDF with PDFBox to check one A4 page per picture, that an
 * existing name is never overwritten, and that a picture that fails to load spares the pages after
 * it.
 */
package com.norralix.pdfscannerfree.camscanner.ui.editimage

import android.Manifest
import android.arch.lifecycle.ViewModelProviders
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.norralix.pdfscannerfree.camscanner.MainActivity
import com.norralix.pdfscannerfree.camscanner.R
import com.norralix.pdfscannerfree.camscanner.ads.dialog.DialogRate
import com.norralix.pdfscannerfree.camscanner.helpers.FolderUtils
import com.norralix.pdfscannerfree.camscanner.ui.drive.SelectedImageViewModel
import com.norralix.pdfscannerfree.camscanner.ui.folder.FolderFragment
import com.norralix.pdfscannerfree.camscanner.ui.gallery.model.MyFileImage
import com.norralix.pdfscannerfree.camscanner.ui.main.MainFragment
import org.apache.pdfbox.Loader
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class EditFragmentTest {
    private lateinit var activity: MainActivity
    private lateinit var pages: List<String>

    /** Runs the main looper, while background work goes on, until done() holds. */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
        }
    }

    private fun shown() = activity.supportFragmentManager.findFragmentById(R.id.container)

    private fun text(id: Int) = activity.requireViewById<TextView>(id).text.toString()

    private fun click(id: Int) = activity.requireViewById<View>(id).performClick()

    /** Starts the app (permissions granted) with pages of these colours picked (as the camera or gallery hand them on) and confirms them. */
    private fun review(vararg colors: Int): EditFragment {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        pages = colors.mapIndexed { i, color ->
            File(activity.cacheDir, "page$i.png").apply {
                val bitmap = Bitmap.createBitmap(595, 400, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
                outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            }.absolutePath
        }
        ViewModelProviders.of(activity).get(SelectedImageViewModel::class.java).selectedImages.value = ArrayList(pages)
        click(R.id.ll_confirm)
        idleUntil { shown() is EditFragment }
        return shown() as EditFragment
    }

    @Test
    fun reviewCountsThePagesDeletesOneAndGoesBackToAddMore() {
        review(Color.RED, Color.GREEN, Color.BLUE)
        // The regex fixes the title's shape: a three-letter month, a two-digit day, a comma with
        // no space, a four-digit year, then hh:mm with AM or PM.
        assertTrue(text(R.id.txt_time_scan), text(R.id.txt_time_scan).matches(Regex("Scan [A-Z][a-z]{2} \\d\\d,\\d{4} at \\d\\d:\\d\\d [AP]M")))
        assertEquals("1/3", text(R.id.txt_number_info))

        click(R.id.myimg_delete)
        // Delete asks for confirmation. OK removes the first page, so the counter reads 1/2 and
        // the model holds pages two and three.
        ShadowDialog.getLatestDialog().requireViewById<View>(R.id.btn_ok_dialog_delete).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("1/2", text(R.id.txt_number_info))
        assertEquals(pages.drop(1), ViewModelProviders.of(activity).get(SelectedImageViewModel::class.java).selectedImages.value)

        click(R.id.img_add)
        idleUntil { shown() is MainFragment }
        assertEquals(2, activity.requireViewById<RecyclerView>(R.id.rcv_image_picked).adapter!!.itemCount)
    }

    @Test
    fun exportWritesOneA4PagePerPictureIntoTheTargetFolderAndOpensIt() {
        review(Color.RED, Color.BLUE)
        val title = text(R.id.txt_time_scan)
        // Confirming here exports under the title read above, shows DialogRate and moves to
        // FolderFragment. The file looked for is therefore that title plus ".pdf".
        click(R.id.ll_confirm)
        assertTrue(ShadowDialog.getLatestDialog() is DialogRate)
        idleUntil { shown() is FolderFragment }

        Loader.loadPDF(File(FolderUtils.defaultFolder, "$title.pdf")).use { pdf ->
            assertEquals(2, pdf.numberOfPages)
            pdf.pages.zip(listOf(Color.RED, Color.BLUE)).forEach { (page, color) ->
                assertEquals(595f, page.mediaBox.width)
                assertEquals(842f, page.mediaBox.height)
                val image = (page.resources.getXObject(page.resources.xObjectNames.first()) as PDImageXObject).image
                // The page's width: the host's canvas can't scale, so the picture needs none; centred on grey.
                assertEquals(listOf(color, Color.DKGRAY), listOf(image.getRGB(297, 421), image.getRGB(297, 100)))
            }
        }
    }

    /** The rule: an existing "name.pdf" is kept, and the next free "name (2).pdf", "name (3).pdf" ... is written. */
    @Test
    fun exportNeverOverwritesAnExistingPdf() {
        val review = review(Color.RED)
        val folder = FolderUtils.defaultFolder
        File(folder, "Doc.pdf").writeText("old")
        repeat(2) {
            // exportPdf runs on a separate thread while idleUntil keeps the main looper turning,
            // so any work it posts there can finish.
            val export = Thread { review.exportPdf("Doc") }.apply { start() }
            idleUntil { !export.isAlive }
        }
        assertEquals("old", File(folder, "Doc.pdf").readText())
        // Two exports of "Doc" beside the old Doc.pdf give Doc (2).pdf, then Doc (3).pdf. In
        // sorted order the space sorts before the dot, so Doc.pdf comes last.
        assertEquals(listOf("Doc (2).pdf", "Doc (3).pdf", "Doc.pdf"), folder.list()!!.sorted())
    }

    /** A picture that no longer loads leaves its page grey, and the pages after it are still written. */
    @Test
    fun exportGoesOnPastAPictureThatFailsToLoad() {
        val review = review(Color.RED, Color.BLUE)
        // Points the first page at a file that was never written, so loading it fails during
        // export.
        review.listImage[0] = MyFileImage(File(activity.cacheDir, "gone.png").path)
        val export = Thread { review.exportPdf("Doc") }.apply { start() }
        idleUntil { !export.isAlive }
        Loader.loadPDF(File(FolderUtils.defaultFolder, "Doc.pdf")).use { pdf ->
            assertEquals(2, pdf.numberOfPages)
            // The second page holds the blue picture, drawn even though the first picture failed.
            val page = pdf.pages[1]
            val image = (page.resources.getXObject(page.resources.xObjectNames.first()) as PDImageXObject).image
            assertEquals(Color.BLUE, image.getRGB(297, 421))
        }
    }
}
