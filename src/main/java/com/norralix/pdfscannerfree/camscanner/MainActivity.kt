/*
 * Hosts the scanner's main screen and runs the app-level services around it. These are in-app
 * update checks, in-app billing setup, a launch-counted rating prompt for chosen countries, and a
 * set of repeating reminder alarms sent to AlarmRelaxReceiver. onCreate wires everything in order:
 * layout, update manager, native library, fragment, billing, alarms, then the rating check. Each
 * onResume asks the update manager for fresh info, which comes back through onSuccess. Purchase
 * state lives in MyPreferenceHelperAds under PAY; onActivityResult writes it and setNotify reads
 * it to choose which alarms to schedule or cancel.
 */
package com.norralix.pdfscannerfree.camscanner

import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.support.design.widget.Snackbar
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.support.v7.app.AppCompatActivity
import android.telephony.TelephonyManager
import android.view.WindowManager
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.play.core.tasks.OnSuccessListener
import com.norralix.pdfscannerfree.camscanner.ads.AlarmRelaxReceiver
import com.norralix.pdfscannerfree.camscanner.ads.util.ConstantsAds
import com.norralix.pdfscannerfree.camscanner.ads.util.FbConfigs
import com.norralix.pdfscannerfree.camscanner.ads.util.IabHelper
import com.norralix.pdfscannerfree.camscanner.ads.util.MyPreferenceHelperAds
import com.norralix.pdfscannerfree.camscanner.interfaces.INextFragment
import com.norralix.pdfscannerfree.camscanner.ui.base.BaseBackFragment
import com.norralix.pdfscannerfree.camscanner.ui.base.BaseFragment
import com.norralix.pdfscannerfree.camscanner.ui.dialogs.DialogRating
import com.norralix.pdfscannerfree.camscanner.ui.main.MainFragment
import java.util.Calendar

/**
 * Acts as its own listener for AppUpdateInfo results, so onSuccess is the single place where
 * update state is turned into an action.
 */
class MainActivity : AppCompatActivity(), INextFragment, OnSuccessListener<AppUpdateInfo> {
    /**
     * Created in onCreate, which runs before onResume and before any user action, so the !! uses
     * in onResume, startUpdate and the snackbar action depend on that order.
     */
    var appUpdateManager: AppUpdateManager? = null
    /**
     * Holds the number of launches so far, persisted under the "count" key and bumped once per
     * onCreate.
     */
    internal var launchCount: Int = 0
    /**
     * Comma-separated country codes read from remote config in onCreate; the empty initial value
     * only lasts until then.
     */
    internal var countryRate=""
  /**
   * Recomputed in onCreate from countryRate; dropLastWhile strips trailing empties, so "vn,in,"
   * becomes ["vn","in"] and an empty string becomes an empty array.
   */
  internal var  countryCheck = countryRate.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

    private var mBillingHelper: IabHelper? = null

    /**
     * Set true only when an update allows the flexible flow but not the immediate one, and reset
     * to false at each onCreate.
     */
    private var mNeedsFlexibleUpdate: Boolean = false


    /**
     * The checks run in priority order. An update already in progress is resumed first, then a
     * downloaded update gets the restart prompt, and only then is a new update requested,
     * preferring IMMEDIATE over FLEXIBLE. If neither type is allowed, nothing happens.
     */
    override fun onSuccess(appUpdateInfo: AppUpdateInfo?) {      //Check if update is available, the update is started immediately
        if (appUpdateInfo!!.updateAvailability() ==
            UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS
        ) { // If an in-app update is already running, resume the update.
            startUpdate(appUpdateInfo, AppUpdateType.IMMEDIATE)
        } else if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) { // If the update has already been downloaded and is ready to install, notify the user to complete the update.
            popupSnackbarForCompleteUpdate()
        } else if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) { // Request the update.
            if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                startUpdate(appUpdateInfo, AppUpdateType.IMMEDIATE)
            } else if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                mNeedsFlexibleUpdate = true
                showFlexibleUpdateNotification()
            }
        }
    }

    /**
     * Starts the Play update flow with request code PERFORM_APP_UPDATE so its result can be told
     * apart in onActivityResult; a SendIntentException is printed and the flow is dropped.
     */
    private fun startUpdate(appUpdateInfo: AppUpdateInfo, appUpdateType:Int) {
        Thread(Runnable {
            try {
                appUpdateManager!!.startUpdateFlowForResult(appUpdateInfo, appUpdateType, this, PERFORM_APP_UPDATE) //PERFORM_APP_UPDATE, request code for identifying app update request.
            } catch (e: IntentSender.SendIntentException) {
                e.printStackTrace()
            }
        }).start()
    }

    /**
     * A LENGTH_LONG snackbar anchored on the R.id.main view, so the activity layout must contain
     * that id.
     */
    private fun showFlexibleUpdateNotification() {
        val snackbar = Snackbar.make(findViewById(R.id.main), "An update is available and accessible in More.", Snackbar.LENGTH_LONG)
        snackbar.show()
    }

    @SuppressLint("ResourceType")
    private fun popupSnackbarForCompleteUpdate() {
        val snackbar = Snackbar.make(findViewById(R.id.main), "An update has just been downloaded.", Snackbar.LENGTH_INDEFINITE)
        snackbar.setAction("RESTART") { // Triggers the completion of the update of the app for the flexible flow.
            appUpdateManager!!.completeUpdate()
        }
        snackbar.setActionTextColor(Color.parseColor(getString(android.R.color.white)))
        snackbar.show()
    }

    override fun onResume() { //resume the update process, if the user interrupted the update while it was in progress.
        super.onResume()
        // Because this runs on every resume, a downloaded but uninstalled update brings the
        // restart snackbar back each time the user returns.
        appUpdateManager!!.appUpdateInfo.addOnSuccessListener(this)
    }
    lateinit var mainFragment: MainFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before initUI, because pushFragment needs R.id.container to exist in this
        // layout.
        setContentView(R.layout.activity_main)

        mNeedsFlexibleUpdate = false
        appUpdateManager = AppUpdateManagerFactory.create(this)
        // Loads the native library during onCreate, before the first fragment is created by
        // initUI.
        System.loadLibrary("NativeImageProcessor")

        // Clearing the translucent flag and drawing system bar backgrounds (API 21+) is what lets
        // statusBarColor take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.statusBarColor = ContextCompat.getColor(this, R.color.color_black)
        }

        initUI()

        // The helper is kept in a field because onActivityResult needs the same instance to route
        // billing results.
        mBillingHelper = IabHelper(this, ConstantsAds.base64EncodedPublicKey)
        try {
            mBillingHelper!!.startSetup(IabHelper.OnIabSetupFinishedListener { result ->

                if (result.isSuccess) {
                    // The listener ignores both arguments, so this query writes nothing to
                    // preferences; purchase state is only stored in the onActivityResult path.
                    mBillingHelper!!.queryInventoryAsync(IabHelper.QueryInventoryFinishedListener { _, _ -> })
                }
            })
        } catch (e: IabHelper.IabAsyncInProgressException) {
            e.printStackTrace()
        }
        // Reads PAY as it is stored in preferences when this line runs.
        setNotify()

        val firebaseConfigs = FbConfigs.getInstance()
        // Matching below uses equals, which is case-sensitive, and getDeviceCountryCode returns
        // lowercase, so entries must be lowercase to match.
        countryRate = firebaseConfigs.config.getString("countryRate")
       countryCheck  = countryRate.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

        // maxOf clamps a negative stored value to 0. For example, a stored 2 becomes 3, is saved,
        // and passes the <=3 test, while a stored 3 becomes 4 and skips the rating check.
        launchCount = maxOf(MyPreferenceHelperAds.getIntValue("count",this), 0)
        launchCount += 1
        MyPreferenceHelperAds.putIntValue("count",launchCount,this)
        if (MyPreferenceHelperAds.getIntValue("count",this)<=3) {
            // A dialog is shown for each matching entry, so a code listed twice in countryRate
            // opens two dialogs.
            for (value in countryCheck) {

                if (getDeviceCountryCode(this).equals(value))
                {
                    DialogRating(this).show()
                }
            }
        }


    }

    /**
     * Tries sources in order and returns the first two-letter code, lowercased. The order is SIM
     * country, then network country (skipped on CDMA phones), then the first configured locale's
     * country, then "us".
     */
    private fun getDeviceCountryCode(context: Context): String {
        var countryCode: String? = null
        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // Try to get country code from TelephonyManager service
        if (tm != null) {
            countryCode = tm.simCountryIso
            if (countryCode != null && countryCode.length == 2) {
                return countryCode.toLowerCase()
            }
            // On a CDMA phone countryCode still holds the SIM value that failed the length check,
            // so the next check fails again and the locale is used.
            if (tm.phoneType != TelephonyManager.PHONE_TYPE_CDMA) {
                // For 3G devices (with SIM) query the network country iso
                countryCode = tm.networkCountryIso
            }
            if (countryCode != null && countryCode.length == 2) {
                return countryCode.toLowerCase()
            }
        }
        // From API 24 (N) the locale list replaces the single deprecated locale field; index 0 is
        // the primary locale.
        countryCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            context.resources.configuration.locales[0].country
        } else {
            context.resources.configuration.locale.country
        }
        if (countryCode != null && countryCode.length == 2) {
            return countryCode.toLowerCase()
        }
// general fallback
        countryCode = "us"
        // Reached only when no source gives a two-letter code, so the result is never null or
        // empty.
        return countryCode
    }

    override fun onDestroy() {
        // Clears the checkReminder flag on every destroy, including configuration-change
        // recreations.
        MyPreferenceHelperAds.putBooleanValue(MyPreferenceHelperAds.checkReminder, false, this)
        super.onDestroy()
    }

    /**
     * The billing helper gets the first chance at every result; only results it does not claim
     * reach the request-code check below.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (mBillingHelper == null) return
        if (!mBillingHelper!!.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data)
            // For request code 1111 the helper is set up again and the inventory re-queried, so
            // PAY reflects the purchases held at that moment.
            if (requestCode == 1111) {
                try {
                    mBillingHelper!!.startSetup(IabHelper.OnIabSetupFinishedListener { result ->
                        if (result.isSuccess) {
                            try {
                                mBillingHelper!!.queryInventoryAsync(IabHelper.QueryInventoryFinishedListener { _, inventory ->
                                    if (inventory.hasPurchase(FbConfigs.getInstance().config.getString("key_paid"))) {
                                        MyPreferenceHelperAds.setString(
                                            applicationContext,
                                            MyPreferenceHelperAds.PAY,
                                            ConstantsAds.ALREADY_PAYMENT
                                        )
                                    }else if (inventory.hasPurchase(FbConfigs.getInstance().config.getString("key_free"))) {
                                        MyPreferenceHelperAds.setString(
                                            applicationContext,
                                            MyPreferenceHelperAds.PAY,
                                            ConstantsAds.TRIAL_PAYMENT
                                        )
                                    }

                                })
                            } catch (e: IabHelper.IabAsyncInProgressException) {
                                e.printStackTrace()
                            }

                        } else {
                            // A failed setup writes NO_PAYMENT, which makes the next setNotify
                            // schedule the subscription and sale alarms unless their flags are
                            // set.
                            MyPreferenceHelperAds.setString(applicationContext, MyPreferenceHelperAds.PAY, ConstantsAds.NO_PAYMENT)
                        }
                    })
                } catch (e: IllegalStateException) {
                    e.printStackTrace()
                }

            }
        }
    }



    /**
     * Keeps a reference to the root fragment in mainFragment for later use by the activity.
     */
    private fun initUI() {
        mainFragment = MainFragment()
        pushFragment(mainFragment)
    }

    private fun pushFragment(fragment: Fragment) {
        val manager = supportFragmentManager
        val transaction = manager.beginTransaction().replace(R.id.container, fragment)
        // The root MainFragment is not put on the back stack, so back from it is not undone by a
        // pop; other fragments are named by class in the stack.
        if (fragment !is MainFragment)
            transaction.addToBackStack(fragment.javaClass.simpleName)
        transaction.commit()
    }

    override fun onClickNextFragment(type: String?) {
    }

    /**
     * Lets the topmost BaseBackFragment handle back itself; any other fragment, or none at all,
     * gets the default behaviour.
     */
    override fun onBackPressed() {
        val currentFragment = topBaseFragment
        if (currentFragment is BaseBackFragment)
            currentFragment.onBackPress()
        else
            super.onBackPressed()
    }

    // return first found fragment from the top of the stack
    private val topBaseFragment: BaseFragment?
        get() {
            // Walks from the last index down, so the most recently added BaseFragment is returned;
            // it yields null when there is none.
            for (i in supportFragmentManager.fragments.size - 1 downTo 0) {
                val f = supportFragmentManager.fragments[i]
                if (f is BaseFragment)
                    return f
            }
            return null
        }




    /**
     * Schedules reminder alarms to AlarmRelaxReceiver using request codes 0–5, one per reminder
     * type. Extras do not count when PendingIntents are matched, so the request code is what keeps
     * each alarm separate. Each type is skipped when its preference flag is already true.
     */
    private fun setNotify() {
        val c = this
        val myIntent = Intent(c, AlarmRelaxReceiver::class.java)
        val payment = MyPreferenceHelperAds.getString(MyPreferenceHelperAds.PAY, c)
        // A null PAY, as on first run, schedules the subscription alarm. NO_PAYMENT schedules it
        // only if notifiSub is false, and any other value cancels request code 0.
        if (payment != null) {
            if (payment.equals(ConstantsAds.NO_PAYMENT, ignoreCase = true)) {
                if (!MyPreferenceHelperAds.getBooleanValue(
                        MyPreferenceHelperAds.notifiSub,
                        c
                    )
                ) {
                    subNoti(myIntent)
                }
            } else {
                // This bare intent matches subNoti's PendingIntent despite having no extras,
                // because only the request code, component and flags 0 must agree.
                val pendingIntent0 = PendingIntent.getBroadcast(c, 0, Intent(c, AlarmRelaxReceiver::class.java), 0)
                val am0 = getSystemService(ALARM_SERVICE) as AlarmManager
                am0.cancel(pendingIntent0)
            }
        } else {
            subNoti(myIntent)
        }
        // The same three-way rule applies to the sale alarm, using request code 1 and the
        // notifiSale flag.
        if (payment != null) {
            if (payment.equals(ConstantsAds.NO_PAYMENT, ignoreCase = true)) {
                if (!MyPreferenceHelperAds.getBooleanValue(
                        MyPreferenceHelperAds.notifiSale,
                        c
                    )
                ) {
                    saleNoti(myIntent)
                }
            } else {
                val pendingIntent0 = PendingIntent.getBroadcast(c, 1, Intent(c, AlarmRelaxReceiver::class.java), 0)
                val am0 = getSystemService(ALARM_SERVICE) as AlarmManager
                am0.cancel(pendingIntent0)
            }
        } else {
            saleNoti(myIntent)
        }
        if (!MyPreferenceHelperAds.getBooleanValue(
                MyPreferenceHelperAds.notifiThank,
                c
            )
        ) {
            val firingCal = Calendar.getInstance()
            val currentCal = Calendar.getInstance()
            // myIntent is shared by all the blocks below, so each block overwrites "count" and
            // "type" before creating its own PendingIntent.
            myIntent.putExtra("count", 1)
            myIntent.putExtra("type", "notiThank")

            val pendingIntent0 = PendingIntent.getBroadcast(c, 2, myIntent, 0)
            val am0 = getSystemService(ALARM_SERVICE) as AlarmManager
            firingCal.set(Calendar.HOUR_OF_DAY, 6) // At the hour you wanna fire
            firingCal.set(Calendar.MINUTE, 0) // Particular minute
            firingCal.set(Calendar.SECOND, 0)
            val intendedTime0 = firingCal.timeInMillis
            val currentTime0 = currentCal.timeInMillis


            // The first run is always 06:00 fifteen days from today, whatever the current time.
            firingCal.add(Calendar.DAY_OF_MONTH, 15)
            // The interval is in milliseconds: 1296000000 = 15 × 86,400,000, matching the 15-day
            // offset above.
            am0.setRepeating(
                AlarmManager.RTC,
                firingCal.timeInMillis,
                1296000000,
                pendingIntent0
            )
        }
        if (!MyPreferenceHelperAds.getBooleanValue(
                MyPreferenceHelperAds.notifiTake,
                c
            )
        ) {
            val firingCal = Calendar.getInstance()
            val currentCal = Calendar.getInstance()
            myIntent.putExtra("count", 6)
            myIntent.putExtra("type", "notiTake")
            val pendingIntent0 = PendingIntent.getBroadcast(c, 3, myIntent, 0)
            val am0 = getSystemService(ALARM_SERVICE) as AlarmManager
            firingCal.set(Calendar.HOUR_OF_DAY, 12) // At the hour you wanna fire
            firingCal.set(Calendar.MINUTE, 0) // Particular minute
            firingCal.set(Calendar.SECOND, 0)
            val intendedTime0 = firingCal.timeInMillis
            val currentTime0 = currentCal.timeInMillis
            // If 12:00 has already passed today, the first run moves to tomorrow. For example, at
            // 13:30 the first alarm fires at 12:00 the next day, then every day after.
            if (intendedTime0 >= currentTime0) {
                // set from today
                am0.setRepeating(
                    AlarmManager.RTC,
                    firingCal.timeInMillis,
                    AlarmManager.INTERVAL_DAY,
                    pendingIntent0
                )

            } else {
                // set from next day
                firingCal.add(Calendar.DAY_OF_MONTH, 1)

                am0.setRepeating(
                    AlarmManager.RTC,
                    firingCal.timeInMillis,
                    AlarmManager.INTERVAL_DAY,
                    pendingIntent0
                )

            }
        }

        // The success reminder is scheduled only for paid or trial users; a null PAY skips it.
        if (payment != null && (payment.equals(
                ConstantsAds.ALREADY_PAYMENT,
                ignoreCase = true
            ) || payment.equals(ConstantsAds.TRIAL_PAYMENT, ignoreCase = true))
        ) {
            if (!MyPreferenceHelperAds.getBooleanValue(
                    MyPreferenceHelperAds.notifiSuccess,
                    c
                )
            ) {
                val firingCal = Calendar.getInstance()
                val currentCal = Calendar.getInstance()
                myIntent.putExtra("count", 3)
                myIntent.putExtra("type", "notiSuccess")
                val pendingIntent0 = PendingIntent.getBroadcast(c, 4, myIntent, 0)
                val am0 = getSystemService(ALARM_SERVICE) as AlarmManager
                firingCal.set(Calendar.HOUR_OF_DAY, 15) // At the hour you wanna fire
                firingCal.set(Calendar.MINUTE, 0) // Particular minute
                firingCal.set(Calendar.SECOND, 0)
                val intendedTime0 = firingCal.timeInMillis
                val currentTime0 = currentCal.timeInMillis
                if (intendedTime0 >= currentTime0) {
                    // set from today
                    am0.setRepeating(
                        AlarmManager.RTC,
                        firingCal.timeInMillis,
                        AlarmManager.INTERVAL_DAY,
                        pendingIntent0
                    )

                } else {
                    // set from next day
                    firingCal.add(Calendar.DAY_OF_MONTH, 1)

                    am0.setRepeating(
                        AlarmManager.RTC,
                        firingCal.timeInMillis,
                        AlarmManager.INTERVAL_DAY,
                        pendingIntent0
                    )

                }
            }
        }
        // The first-use reminder starts immediately from the current time and then repeats daily,
        // with no time-of-day alignment.
        if (!MyPreferenceHelperAds.getBooleanValue(
                MyPreferenceHelperAds.notifiFirst,
                c
            )
        ) {
            val currentCal = Calendar.getInstance()
            myIntent.putExtra("count", 3)
            myIntent.putExtra("type", "notiFirst")
            val pendingIntent0 = PendingIntent.getBroadcast(c, 5, myIntent, 0)
            val am0 = getSystemService(ALARM_SERVICE) as AlarmManager

            am0.setRepeating(
                AlarmManager.RTC,
                currentCal.timeInMillis,
                AlarmManager.INTERVAL_DAY,
                pendingIntent0
            )

        }


    }

    /**
     * Sets a daily 09:00 alarm on request code 0 with type "notiSub". If 09:00 has passed today,
     * the first run moves to tomorrow.
     */
    private fun subNoti(myIntent: Intent) {
        val firingCal = Calendar.getInstance()
        val currentCal = Calendar.getInstance()
        myIntent.putExtra("count", 3)
        myIntent.putExtra("type", "notiSub")
        // Request code 0 is the same code setNotify cancels for paying users, so the two stay
        // paired.
        val pendingIntent0 = PendingIntent.getBroadcast(this, 0, myIntent, 0)
        val am0 = getSystemService(ALARM_SERVICE) as AlarmManager
        firingCal.set(Calendar.HOUR_OF_DAY, 9) // At the hour you wanna fire
        firingCal.set(Calendar.MINUTE, 0) // Particular minute
        firingCal.set(Calendar.SECOND, 0)
        val intendedTime0 = firingCal.timeInMillis
        val currentTime0 = currentCal.timeInMillis
        if (intendedTime0 >= currentTime0) {
            // set from today
            am0.setRepeating(
                AlarmManager.RTC,
                firingCal.timeInMillis,
                AlarmManager.INTERVAL_DAY,
                pendingIntent0
            )

        } else {
            // set from next day
            firingCal.add(Calendar.DAY_OF_MONTH, 1)
            am0.setRepeating(
                AlarmManager.RTC,
                firingCal.timeInMillis,
                AlarmManager.INTERVAL_DAY,
                pendingIntent0
            )

        }
    }

    /**
     * Sets a 10:00 alarm on request code 1 with type "notiSale" that repeats every three days
     * rather than daily.
     */
    private fun saleNoti(myIntent: Intent) {
        val firingCal = Calendar.getInstance()
        val currentCal = Calendar.getInstance()
        myIntent.putExtra("count", 2)
        myIntent.putExtra("type", "notiSale")

        val pendingIntent0 = PendingIntent.getBroadcast(this, 1, myIntent, 0)
        val am0 = getSystemService(ALARM_SERVICE) as AlarmManager
        firingCal.set(Calendar.HOUR_OF_DAY, 10) // At the hour you wanna fire
        firingCal.set(Calendar.MINUTE, 0) // Particular minute
        firingCal.set(Calendar.SECOND, 0)
        val intendedTime0 = firingCal.timeInMillis
        val currentTime0 = currentCal.timeInMillis
        // The interval 1000*60*60*24*3 = 259,200,000 ms is computed in Int arithmetic before
        // toLong. It stays below Int.MAX_VALUE (2,147,483,647), so it does not overflow.
        if (intendedTime0 >= currentTime0) {
            // set from today
            am0.setRepeating(
                AlarmManager.RTC,
                firingCal.timeInMillis,
                (1000 * 60 * 60 * 24 * 3).toLong(),
                pendingIntent0
            )

        } else {
            // set from next day
            firingCal.add(Calendar.DAY_OF_MONTH, 1)
            am0.setRepeating(
                AlarmManager.RTC,
                firingCal.timeInMillis,
                (1000 * 60 * 60 * 24 * 3).toLong(),
                pendingIntent0
            )

        }
    }
/**
 * PERFORM_APP_UPDATE is the request code passed to startUpdateFlowForResult in startUpdate.
 */
companion object {
        const val PERFORM_APP_UPDATE = 1001
    }

}
