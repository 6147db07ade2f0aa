/*
 * Robolectric test of AlarmRelaxReceiver across six reminder types. For each type it sends the
 * receiver's broadcast 200 times and collects the text of the notification posted under id 8. It
 * then checks that exactly the type's strings appeared and that the title is the app name. Types
 * with a target screen must carry a content intent for that class with the type under the extra
 * "Scan", and the others must have none. Each type's preference flag must end up set.
 */
package com.norralix.pdfscannerfree.camscanner.ads

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.support.v4.app.NotificationCompat
import com.norralix.pdfscannerfree.camscanner.MainActivity
import com.norralix.pdfscannerfree.camscanner.R
import com.norralix.pdfscannerfree.camscanner.ads.screen.SaleActivity
import com.norralix.pdfscannerfree.camscanner.ads.screen.VipActivity
import com.norralix.pdfscannerfree.camscanner.ads.util.MyPreferenceHelperAds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class AlarmRelaxReceiverTest {

    /**
     * One row of the table holds the "type" extra, the "count" extra sent with it, the preference
     * flag the receiver should set, the string resources its text comes from, and the screen a tap
     * opens, or null for none. In every row, count equals the number of texts.
     */
    private class Reminder(val type: String, val count: Int, val flag: String, val texts: List<Int>, val opens: Class<*>?)

    @Test
    fun eachReminderTypePostsItsNotificationAndOpensItsScreen() {
        val app: Application = RuntimeEnvironment.getApplication()
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val reminders = listOf(
            Reminder("notiSub", 3, MyPreferenceHelperAds.notifiSub, listOf(R.string.notiSub1, R.string.notiSub2, R.string.notiSub3), VipActivity::class.java),
            Reminder("notiSale", 2, MyPreferenceHelperAds.notifiSale, listOf(R.string.notiSale1, R.string.notiSale2), SaleActivity::class.java),
            Reminder("notiTake", 6, MyPreferenceHelperAds.notifiTake, listOf(R.string.notiTake1, R.string.notiTake2, R.string.notiTake3, R.string.notiTake4, R.string.notiTake5, R.string.notiTake6), MainActivity::class.java),
            Reminder("notiFirst", 3, MyPreferenceHelperAds.notifiFirst, listOf(R.string.notiFirst1, R.string.notiFirst2, R.string.notiFirst3), null),
            Reminder("notiSuccess", 3, MyPreferenceHelperAds.notifiSuccess, listOf(R.string.notibuy1, R.string.notibuy2, R.string.notibuy3), null),
            Reminder("notiThank", 1, MyPreferenceHelperAds.notifiThank, listOf(R.string.notiThanks), null)
        )
        for (r in reminders) {
            // As the alarms that MainActivity.setNotify schedules deliver it: the manifest's receiver.
            // The text is drawn at random; over many alarms each text of the type shows.
            val shown = HashSet<String>()
            repeat(200) {
                // Idling the main looper delivers the broadcast, so the notification is posted
                // before it is read.
                app.sendBroadcast(Intent(app, AlarmRelaxReceiver::class.java).putExtra("count", r.count).putExtra("type", r.type))
                ShadowLooper.idleMainLooper()
                shown.add(shadowOf(manager).getNotification(8).extras.getCharSequence(NotificationCompat.EXTRA_TEXT).toString())
            }
            // The set comparison fails both when a text never showed and when a text outside the
            // type's list did.
            assertEquals(r.type, r.texts.map { app.getString(it) }.toSet(), shown)

            val posted = shadowOf(manager).getNotification(8)
            assertEquals(app.getString(R.string.app_name), posted.extras.getString(NotificationCompat.EXTRA_TITLE))
            if (r.opens == null) {
                assertNull(r.type, posted.contentIntent)
            } else {
                val opened = shadowOf(posted.contentIntent).savedIntent
                assertEquals(r.type, r.opens.name, opened.component!!.className)
                assertEquals(r.type, opened.getStringExtra("Scan"))
            }
            assertTrue(r.type, MyPreferenceHelperAds.getBooleanValue(r.flag, app))
        }
        /**
         * All six types post under the same id, so each post replaced the one before and only one
         * is left.
         */
        assertEquals(1, shadowOf(manager).size())
    }
}
