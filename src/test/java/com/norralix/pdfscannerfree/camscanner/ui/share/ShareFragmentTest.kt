package com.norralix.pdfscannerfree.camscanner.ui.share

import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.norralix.pdfscannerfree.camscanner.MainActivity
import com.norralix.pdfscannerfree.camscanner.R
import com.norralix.pdfscannerfree.camscanner.ads.dialog.DialogShare
import com.norralix.pdfscannerfree.camscanner.ads.util.ConstantsAds
import com.norralix.pdfscannerfree.camscanner.ads.util.MyPreferenceHelperAds
import com.norralix.pdfscannerfree.camscanner.helpers.FolderUtils
import com.norralix.pdfscannerfree.camscanner.ui.dialogs.ScannerDialog
import com.norralix.pdfscannerfree.camscanner.ui.drive.SelectedImageViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ShareFragmentTest {
    /**
     * Built eagerly for each test instance, so each test starts on a fresh activity.
     */
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /**
     * The check comes before each idle, so a wait that never ends fails with its own message after
     * 20 s. Idling 20 ms of looper time and then sleeping 10 ms of real time lets background
     * threads post their results.
     */
    private fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20000
        while (!done()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
    }

    /**
     * A 4 by 6 PNG in one colour, so each page file can be decoded and pages told apart by colour.
     */
    private fun page(name: String, color: Int) = File(FolderUtils.tempFolder, name).apply {
        val bitmap = Bitmap.createBitmap(4, 6, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(color)
        outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** Pages picked on the camera screen, then its confirm opens the review screen. */
    private fun review(vararg pages: File) {
        // Puts the pages in the shared selection, where the picker would put them; confirm then
        // reads them from there.
        ViewModelProviders.of(activity).get(SelectedImageViewModel::class.java)
            .selectedImages.value = ArrayList(pages.map { it.absolutePath })
        activity.mainFragment.view!!.findViewById<View>(R.id.ll_confirm).performClick()
        // Idles so the transaction that shows the review screen commits before share() looks for
        // its button.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The review screen's share button: opens the share screen. */
    private fun share(): ShareFragment {
        activity.supportFragmentManager.findFragmentById(R.id.container)!!.view!!
            .findViewById<View>(R.id.myimg_share).performClick()
        waitFor("the share screen") { activity.supportFragmentManager.findFragmentById(R.id.container) is ShareFragment }
        return activity.supportFragmentManager.findFragmentById(R.id.container) as ShareFragment
    }

    private fun item(fragment: ShareFragment, list: Int, position: Int): View {
        val recycler = fragment.view!!.findViewById<RecyclerView>(list)
        // A holder exists only after the list has loaded its items and been laid out, which can
        // come later than the screen itself.
        waitFor("item $position") { recycler.findViewHolderForAdapterPosition(position) != null }
        return recycler.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Counts only DialogShare instances still showing, so dialogs already dismissed, and dialogs
     * of other kinds, are left out.
     */
    private fun dialogsShare() = ShadowDialog.getShownDialogs().count { it is DialogShare && it.isShowing }

    @Test
    fun listsTheAppsThatTakeImagesAndSendsThePickedPages() {
        for ((pkg, label) in listOf("org.example.mail" to "Mail", "org.example.chat" to "Chat")) {
            val info = ResolveInfo().apply {
                activityInfo = ActivityInfo().apply {
                    packageName = pkg
                    name = "$pkg.SendActivity"
                    applicationInfo = ApplicationInfo().apply { packageName = pkg }
                }
                nonLocalizedLabel = label
            }
            shadowOf(activity.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_SEND).setType("image/*"), info)
        }
        val first = page("first.png", Color.RED)
        val second = page("second.png", Color.BLUE)
        review(first, second)
        val fragment = share()
        val app = item(fragment, R.id.rcv_app_share, 0)
        // Clearing here means each later nextStartedActivity read sees only the intents the share
        // screen starts.
        shadowOf(activity).clearNextStartedActivities() // the camera screen's permission request
        assertEquals("Mail", app.findViewById<TextView>(R.id.text).text.toString())
        // Side by side: both apps are laid out in the one row.
        assertEquals("Chat", item(fragment, R.id.rcv_app_share, 1).findViewById<TextView>(R.id.text).text.toString())

        app.performClick() // nothing picked yet: the hint, no send
        assertTrue(ShadowDialog.getLatestDialog() is ScannerDialog)
        assertNull(shadowOf(activity).nextStartedActivity)

        // Selecting only the second page, so the send must carry that page alone.
        item(fragment, R.id.rcv_image_share, 1).findViewById<View>(R.id.rl_image).performClick()
        assertEquals("1 selected", fragment.view!!.findViewById<TextView>(R.id.txt_count_select_share).text.toString())
        app.performClick()
        val sent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SEND_MULTIPLE, sent.action)
        assertEquals("org.example.mail.SendActivity", sent.component!!.className)
        // The stream extra holds a file Uri for each selected page, in page order.
        assertEquals(listOf(Uri.fromFile(second)), sent.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM))

        // Share-all selects every page; the next send carries both pages, first then second.
        fragment.view!!.findViewById<View>(R.id.lnl_share_all).performClick()
        assertEquals("All selected", fragment.view!!.findViewById<TextView>(R.id.txt_count_select_share).text.toString())
        app.performClick()
        assertEquals(listOf(Uri.fromFile(first), Uri.fromFile(second)),
            shadowOf(activity).nextStartedActivity.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM))

        // The share screen as the system makes it again, with no arguments to its constructor: the same pages.
        val remade = Fragment.instantiate(activity, ShareFragment::class.java.name, fragment.arguments)
        // commitNow attaches the fragment at once, so its view and list can be read on the next
        // lines.
        activity.supportFragmentManager.beginTransaction().replace(R.id.container, remade).commitNow()
        // The rebuilt screen gets its pages from the arguments alone.
        assertEquals(listOf(first, second), (remade as ShareFragment).list)
        assertEquals(2, remade.view!!.findViewById<RecyclerView>(R.id.rcv_image_share).adapter!!.itemCount)
    }

    @Test
    fun unpaidUsersSeeTheShareDialogOnTheFirstAndSixthShare() {
        review(page("page.png", Color.GREEN))
        // Dismisses every dialog and pops back to the review screen, idling so the pop completes
        // before the next share().
        val back = {
            ShadowDialog.getShownDialogs().forEach { it.dismiss() }
            activity.supportFragmentManager.popBackStack()
            shadowOf(Looper.getMainLooper()).idle()
        }
        share()
        // The first share shows the dialog once and sets the counter to 1.
        assertEquals(1, dialogsShare())
        assertEquals(1, MyPreferenceHelperAds.getInt(MyPreferenceHelperAds.Click_Share, activity))

        back()
        share()
        assertEquals(0, dialogsShare())

        back()
        // The counter set to 5 makes the next share the sixth, which shows the dialog again.
        MyPreferenceHelperAds.setInt(MyPreferenceHelperAds.Click_Share, 5, activity)
        share()
        assertEquals(1, dialogsShare())

        back()
        MyPreferenceHelperAds.setInt(MyPreferenceHelperAds.Click_Share, 10, activity)
        // With PAY marked as paid, no dialog shows whatever the counter says.
        MyPreferenceHelperAds.setString(activity, MyPreferenceHelperAds.PAY, ConstantsAds.ALREADY_PAYMENT)
        share()
        assertEquals(0, dialogsShare())
    }
}
