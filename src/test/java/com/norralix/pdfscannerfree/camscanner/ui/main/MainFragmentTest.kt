/*
 * Drives the camera screen of MainActivity under Robolectric and checks it in three ways. Shutter
 * clicks add pictures to the picked-pages strip and to the temp folder, a row's delete removes
 * one, and the clear button removes the rest. Confirm either shows a hint or opens the review
 * screen. Each resume builds one camera view, and a refused camera permission is not requested
 * again on the next resume.
 */
package com.norralix.pdfscannerfree.camscanner.ui.main

import android.Manifest
import android.content.pm.PackageManager
import android.os.Environment
import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.FrameLayout
import com.norralix.pdfscannerfree.camscanner.MainActivity
import com.norralix.pdfscannerfree.camscanner.R
import com.norralix.pdfscannerfree.camscanner.helpers.FolderUtils
import com.norralix.pdfscannerfree.camscanner.ui.editimage.EditFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainFragmentTest {
    private val controller by lazy { Robolectric.buildActivity(MainActivity::class.java).setup() }
    private val activity by lazy { controller.get() }
    private val strip by lazy { activity.requireViewById<RecyclerView>(R.id.rcv_image_picked) }

    /** The device: camera and storage permissions granted, storage mounted. */
    @Before
    fun setUpDevice() {
        // Granted before the activity exists, so the camera screen finds the permissions already
        // held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        // Storage reported as mounted, so the shutter's pictures can be written to
        // FolderUtils.tempFolder.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
    }

    private fun click(id: Int) {
        activity.requireViewById<View>(id).performClick()
        // Idling runs the work that the click posted to the main thread, such as adapter updates,
        // before the assertions read counts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun shutterAddsPicturesToTheStripThenOneIsDeletedAndAllAreCleared() {
        click(R.id.view_shooter)
        click(R.id.view_shooter)

        assertEquals(2, strip.adapter!!.itemCount)
        assertEquals(View.VISIBLE, strip.visibility)
        // Counts only non-empty PNG files, so two shots must leave exactly two written pictures.
        assertEquals(2, FolderUtils.tempFolder.listFiles()!!.count { it.name.endsWith(".png") && it.length() > 0 })

        // The strip must be measured and laid out (1000 by 200 px) before
        // findViewHolderForAdapterPosition returns a holder for position 0.
        strip.measure(0, 0)
        strip.layout(0, 0, 1000, 200)
        strip.findViewHolderForAdapterPosition(0)!!.itemView.requireViewById<View>(R.id.item_main_delete).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, strip.adapter!!.itemCount)

        // The clear button empties the strip, and the empty-state text becomes visible.
        click(R.id.img_delete)
        assertEquals(0, strip.adapter!!.itemCount)
        assertEquals(View.VISIBLE, activity.requireViewById<View>(R.id.txt_no_image_picked).visibility)
    }

    @Test
    fun confirmShowsTheHintWithNoPagesAndOpensTheReviewWithPages() {
        // With no pages picked, confirm only toasts the import hint, and MainFragment stays shown.
        click(R.id.ll_confirm)
        assertEquals(activity.getString(R.string.import_some_picture), ShadowToast.getTextOfLatestToast())
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.container) is MainFragment)

        click(R.id.view_shooter)
        click(R.id.ll_confirm)
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.container) is EditFragment)
    }

    /** Each resume builds the camera view anew; a refused camera is not asked for again at once. */
    @Test
    fun cameraViewIsBuiltOnceAResumeAndARefusalIsNotAskedAgain() {
        // Two pause and resume cycles still leave one child in frameCamera, so each resume
        // replaces the earlier camera view rather than adding another.
        repeat(2) { controller.pause().resume() }
        assertEquals(1, activity.requireViewById<FrameLayout>(R.id.frameCamera).childCount)

        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA)
        controller.pause().resume()
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0])
        // The result answers in the order of requestedPermissions: camera denied, the other two
        // granted.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(
            PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED))
        controller.pause().resume()
        // The same request object after another resume means no new permission request was made.
        assertTrue(request === shadowOf(activity).lastRequestedPermission)
    }
}
