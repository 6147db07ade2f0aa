/*
 * Robolectric tests of how MainActivity starts. The first checks that the container opens on
 * MainFragment with the empty hint shown and the page list, delete and confirm controls gone. The
 * second launches the activity four times under different SIM countries and records whether a
 * DialogRate was shown on each launch.
 */
package com.norralix.pdfscannerfree.camscanner

import android.content.Context
import android.telephony.TelephonyManager
import android.view.View
import com.norralix.pdfscannerfree.camscanner.ads.dialog.DialogRate
import com.norralix.pdfscannerfree.camscanner.ui.main.MainFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun startShowsTheCameraScreenWithTheHintAndNoPages() {
        // setup() takes the activity through create, start and resume before the visibility
        // checks.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.container) is MainFragment)
        assertEquals(View.VISIBLE, activity.requireViewById<View>(R.id.txt_no_image_picked).visibility)
        for (id in listOf(R.id.rcv_image_picked, R.id.img_delete, R.id.ll_confirm))
            assertEquals(View.GONE, activity.requireViewById<View>(id).visibility)
    }

    /** countryRate of default_config is "vn,in"; the dialog shows only in the first three launches. */
    @Test
    fun ratingDialogShowsForAListedCountryInTheFirstThreeLaunches() {
        val telephony = RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // The four launches share the application's stored state, so their order matters. "fr" is
        // not on the list, "vn" and "in" fall on launches two and three, and the last "vn" is the
        // fourth launch, so it gets no dialog.
        val shown = listOf("fr", "vn", "in", "vn").map { country ->
            shadowOf(telephony).setSimCountryIso(country)
            // Clears the record of shown dialogs so that each launch is judged only by its own
            // dialogs.
            ShadowDialog.reset()
            Robolectric.buildActivity(MainActivity::class.java).setup()
            ShadowDialog.getShownDialogs().any { it is DialogRate }
        }
        assertEquals(listOf(false, true, true, false), shown)
    }
}
