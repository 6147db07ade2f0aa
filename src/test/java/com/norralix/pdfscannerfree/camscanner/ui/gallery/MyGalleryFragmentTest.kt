/*
 * Tests MainActivity's gallery picker under Robolectric. A ContentProvider is registered under
 * MediaStore's authority, so the image query returns PNG files the test writes to external
 * storage. One test picks tiles, previews one by long press, closes the preview and confirms. It
 * then checks the shared SelectedImageViewModel and the picked strip, and rebuilds the preview
 * from its saved arguments. The other test leaves the gallery before its scan runs and collects
 * uncaught throwables with uncaughtDuring.
 */
package com.norralix.pdfscannerfree.camscanner.ui.gallery

import android.Manifest
import android.arch.lifecycle.ViewModelProviders
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.norralix.pdfscannerfree.camscanner.MainActivity
import com.norralix.pdfscannerfree.camscanner.R
import com.norralix.pdfscannerfree.camscanner.ui.drive.SelectedImageViewModel
import com.norralix.pdfscannerfree.camscanner.ui.editimage.uncaughtDuring
import com.norralix.pdfscannerfree.camscanner.ui.gallery.adapter.MyGalleryAdapter
import com.norralix.pdfscannerfree.camscanner.ui.main.MainFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowContentResolver
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MyGalleryFragmentTest {

    /** The device's media store: it lists the given image files, as MediaStore's DATA column does. */
    private class MediaStoreImages(private val files: List<File>) : ContentProvider() {
        override fun onCreate() = true
        /**
         * Answers every query with a single DATA column and one row per file, in list order. Uri,
         * projection, selection and sort are ignored, and the other overrides change nothing.
         */
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor =
            MatrixCursor(arrayOf(MediaStore.Images.Media.DATA)).apply { files.forEach { addRow(arrayOf(it.absolutePath)) } }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun pickedImagesReachThePickedListAfterAPreview() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        // Writes three 8×8 PNGs under DCIM, so every path the provider lists is a real, decodable
        // file.
        val images = (1..3).map { i ->
            File(Environment.getExternalStorageDirectory(), "DCIM/img$i.png").apply {
                parentFile!!.mkdirs()
                outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
            }
        }
        // Routes the resolver's MediaStore authority to this provider, so the gallery's image
        // query reaches it.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, MediaStoreImages(images))
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        activity.requireViewById<View>(R.id.img_gallery).performClick()
        idle()
        val grid = activity.requireViewById<RecyclerView>(R.id.rcv_gallery)
        val tiles = (grid.adapter as MyGalleryAdapter).lstFileImage
        // Compared after sorting, because this test does not fix the order in which the gallery
        // shows tiles.
        assertEquals(images.sorted(), tiles.sorted())
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        grid.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        assertEquals("2", activity.requireViewById<TextView>(R.id.txt_number_picker).text.toString())

        // A long press on the middle tile, which was not picked, opens the preview at that tile:
        // three pages, current item 1.
        grid.findViewHolderForAdapterPosition(1)!!.itemView.performLongClick()
        idle()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.container) is PreviewImageFragment)
        val pager = activity.requireViewById<ViewPager>(R.id.vpgPreviewImage)
        assertEquals(listOf(3, 1), listOf(pager.adapter!!.count, pager.currentItem))
        // Kept so the preview can later be rebuilt from its arguments alone.
        val previewArguments = activity.supportFragmentManager.findFragmentById(R.id.container)!!.arguments
        activity.requireViewById<View>(R.id.ivClosePreviewFragment).performClick()
        idle()
        assertEquals(3, activity.requireViewById<RecyclerView>(R.id.rcv_gallery).adapter!!.itemCount)

        activity.requireViewById<View>(R.id.btn_ok).performClick()
        idle()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.container) is MainFragment)
        val picked = ViewModelProviders.of(activity).get(SelectedImageViewModel::class.java).selectedImages.value
        // Only the tapped tiles 0 and 2 are picked. The tile that was only previewed is not added.
        assertEquals(listOf(tiles[0].absolutePath, tiles[2].absolutePath), picked)
        assertEquals(2, activity.requireViewById<RecyclerView>(R.id.rcv_image_picked).adapter!!.itemCount)

        // The preview as the system makes it again, from its arguments alone: the same pages.
        val remade = Fragment.instantiate(activity, PreviewImageFragment::class.java.name, previewArguments)
        // commitNow builds the views at once, so the pager can be read without idling.
        activity.supportFragmentManager.beginTransaction().replace(R.id.container, remade).commitNow()
        val again = activity.requireViewById<ViewPager>(R.id.vpgPreviewImage)
        assertEquals(listOf(3, 1), listOf(again.adapter!!.count, again.currentItem))
    }

    /** Leaving the gallery before its scan has run: nothing reaches the screen that is gone. */
    @Test
    fun leavingBeforeTheScanRunsFailsNothing() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The pop runs straight after the transaction, before idle lets any posted scan result
        // run. The empty error list then means no thread threw when the results arrived.
        val errors = uncaughtDuring {
            activity.requireViewById<View>(R.id.img_gallery).performClick()
            activity.supportFragmentManager.executePendingTransactions()
            assertTrue(activity.supportFragmentManager.findFragmentById(R.id.container) is MyGalleryFragment)
            activity.supportFragmentManager.popBackStackImmediate()
            idle()
        }
        assertEquals(listOf<Throwable>(), errors)
    }
}
