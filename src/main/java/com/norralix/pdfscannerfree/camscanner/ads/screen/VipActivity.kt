/*
 * Runs a subscription paywall screen. On creation it starts the billing helper and queries the
 * inventory, then records in preferences under PAY whether a trial purchase, a paid purchase or
 * neither is held, and closes the screen when a purchase is found. The buy and try buttons launch
 * a subscription flow and store which button was pressed under checkClickPay. onResume reads that
 * marker with PAY, logs a success or failure event and resets the marker to "fail". The check flag
 * makes cancel and back two-step: the first press shows screenMain2, the next sets checkReminder
 * and finishes.
 */
package com.norralix.pdfscannerfree.camscanner.ads.screen

import android.content.Intent
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.AppCompatImageView
import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.norralix.pdfscannerfree.camscanner.R
import com.norralix.pdfscannerfree.camscanner.ads.util.ConstantsAds
import com.norralix.pdfscannerfree.camscanner.ads.util.FbConfigs
import com.norralix.pdfscannerfree.camscanner.ads.util.IabHelper
import com.norralix.pdfscannerfree.camscanner.ads.util.IabResult
import com.norralix.pdfscannerfree.camscanner.ads.util.Inventory
import com.norralix.pdfscannerfree.camscanner.ads.util.MyPreferenceHelperAds

class VipActivity: AppCompatActivity(), View.OnClickListener{
    /**
     * Assigned in onCreate; onClick dereferences it with !!, so the purchase buttons rely on
     * onCreate having created it.
     */
    private var mHelper: IabHelper? = null
   /**
    * False until cancel, back or a failed buy reveals screenMain2; once true, the next cancel or
    * back press closes the screen instead.
    */
   var check:Boolean = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vip_main)
        mHelper = IabHelper(this, ConstantsAds.base64EncodedPublicKey)
        try {
            // Setup finishes asynchronously, so PAY is written later from this listener, not
            // before onCreate returns.
            mHelper!!.startSetup(object : IabHelper.OnIabSetupFinishedListener {
                override fun onIabSetupFinished(result: IabResult) {
                    if (result.isSuccess) {
                        mHelper!!.queryInventoryAsync(object : IabHelper.QueryInventoryFinishedListener {
                            override
                            fun onQueryInventoryFinished(result: IabResult, inv: Inventory) {
                                // The trial product is checked before the paid one, so an
                                // inventory holding both records TRIAL_PAYMENT.
                                if (inv.hasPurchase(FbConfigs.getInstance().config.getString("key_free"))) {
                                    MyPreferenceHelperAds.setString(this@VipActivity, MyPreferenceHelperAds.PAY, ConstantsAds.TRIAL_PAYMENT)
                                    finish()
                                } else if (inv.hasPurchase(FbConfigs.getInstance().config.getString("key_paid"))) {
                                    finish()
                                    MyPreferenceHelperAds.setString(this@VipActivity, MyPreferenceHelperAds.PAY, ConstantsAds.ALREADY_PAYMENT)
                                } else {
                                    // No matching purchase keeps the screen open, and onResume
                                    // then treats PAY as a failed payment.
                                    MyPreferenceHelperAds.setString(this@VipActivity, MyPreferenceHelperAds.PAY, ConstantsAds.NO_PAYMENT)
                                }
                            }
                        })

                    } else {
                        // A failed billing setup is stored the same way as having no purchase.
                        MyPreferenceHelperAds.setString(this@VipActivity, MyPreferenceHelperAds.PAY, ConstantsAds.NO_PAYMENT)
                    }
                }
            })
        } catch (e: IabHelper.IabAsyncInProgressException) {
            // The exception is only printed, so PAY keeps whatever value it had before.
            e.printStackTrace()
        }
        findViewById<AppCompatImageView>(R.id.imgCancel).setOnClickListener(this)
        findViewById<TextView>(R.id.txtPurchase).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.btnExit).setOnClickListener(this)
        findViewById<TextView>(R.id.txtTry).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.btnSkip).setOnClickListener(this)
    }

    /**
     * The purchase flow started by buySubscription reports back here; handleActivityResult returns
     * true when it consumed the result, and only otherwise is the default handling run.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (mHelper == null) return;
        if (!mHelper!!.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onClick(v: View?) {
        if (v != null && v.getId() == R.id.imgCancel) {
            if (!check) {
                check=true
                findViewById<ConstraintLayout>(R.id.screenMain2).visibility = View.VISIBLE
            } else {
                MyPreferenceHelperAds.putBooleanValue(MyPreferenceHelperAds.checkReminder, true, this)
                finish()
            }

        } else
            if (v != null && v.getId() == R.id.txtPurchase) {
                // The event is logged before the flow starts, and the marker is saved so onResume
                // can tell which button led to the outcome.
                ConstantsAds.putEvent("sub1_1_buy", this)
                ConstantsAds.buySubscription(this, mHelper!!, FbConfigs.getInstance().config.getString("key_paid"))
                MyPreferenceHelperAds.setString(this, MyPreferenceHelperAds.checkClickPay, "sub1_1_buy")
            } else
                if (v != null && v.getId() == R.id.txtTry) {
                    ConstantsAds.putEvent("sub1_2_try", this)
                    // When use_trial is already true the try button buys the paid product instead,
                    // but the marker still reads "sub1_2_try".
                    if (MyPreferenceHelperAds.getBooleanValue(MyPreferenceHelperAds.use_trial, this)) {
                        ConstantsAds.buySubscription(this, mHelper!!, FbConfigs.getInstance().config.getString("key_paid"))
                    } else {
                        ConstantsAds.buySubscription(this, mHelper!!, FbConfigs.getInstance().config.getString("key_free"))
                    }
                    MyPreferenceHelperAds.setString(this, MyPreferenceHelperAds.checkClickPay, "sub1_2_try")
                } else
                    if (v != null && v.getId() == R.id.btnSkip) {
                        // Skip shows screenMain2 without setting check, so a later cancel or back
                        // press still needs two presses.
                        findViewById<ConstraintLayout>(R.id.screenMain2).visibility = View.VISIBLE
                    } else
                        if (v != null && v.getId() == R.id.btnExit) {
                            MyPreferenceHelperAds.putBooleanValue(MyPreferenceHelperAds.checkReminder, true, this)
                            finish()
                        }

    }

    override fun onBackPressed() {
        if (!check) {
            check=true
            findViewById<ConstraintLayout>(R.id.screenMain2).visibility = View.VISIBLE
        } else{
            findViewById<ConstraintLayout>(R.id.screenMain2).visibility = View.GONE
            MyPreferenceHelperAds.putBooleanValue(MyPreferenceHelperAds.checkReminder, true, this)
            finish()
        }
        // Runs on both branches, so a following onResume matches no marker case and logs nothing.
        MyPreferenceHelperAds.setString(this, MyPreferenceHelperAds.checkClickPay, "fail")
    }

    override fun onResume() {
        super.onResume()
        // Reports the outcome of the last purchase click based on the stored payment state
        val checkClickPayString = MyPreferenceHelperAds.getString(MyPreferenceHelperAds.checkClickPay, this)
        Log.e("sdsdsd","1211212")
        if (MyPreferenceHelperAds.getString(MyPreferenceHelperAds.PAY, this) != null) {
            Log.e("sdsdsd","1211212")
            // Example: PAY ending in NO_PAYMENT with marker "sub1_1_buy" logs "sub1_1_buy_fail"
            // and reveals screenMain2 if it is not already shown.
            if (MyPreferenceHelperAds.getString(MyPreferenceHelperAds.PAY, this).endsWith(ConstantsAds.NO_PAYMENT)) {
                when (checkClickPayString) {
                    "sub1_1_buy" ->{
                        ConstantsAds.putEvent("sub1_1_buy_fail", this)
                        if (!check) {
                            check=true
                            findViewById<ConstraintLayout>(R.id.screenMain2).visibility = View.VISIBLE
                        }

                    }
                    "sub1_1_try" -> {
                        ConstantsAds.putEvent("sub1_1_try_fail", this)

                    }
                    "sub1_2_try" -> {
                        ConstantsAds.putEvent("sub1_2_try_fail", this)

                    }
                }
            }else{
                Log.e("sdsdsd","1211212")
                // Any stored PAY that does not end in NO_PAYMENT counts as a successful purchase.
                when (checkClickPayString) {
                    "sub1_1_buy" -> {
                        ConstantsAds.putEvent("sub1_1_buy_success", this)

                    }
                    "sub1_1_try" -> {
                        ConstantsAds.putEvent("sub1_1_try_success", this)
                        // Setting use_trial makes the try button offer the paid product from then
                        // on.
                        MyPreferenceHelperAds.putBooleanValue(MyPreferenceHelperAds.use_trial,true,this)
                    }
                    "sub1_2_try" -> {
                        MyPreferenceHelperAds.putBooleanValue(MyPreferenceHelperAds.use_trial,true,this)
                        ConstantsAds.putEvent("sub1_2_try_success", this)
                    }
                }
                // Every success path sets checkReminder and closes the screen, whatever the marker
                // held.
                MyPreferenceHelperAds.putBooleanValue(MyPreferenceHelperAds.checkReminder, true, this)
                finish()

            }
        }
        // Resetting the marker on each resume means a single click is reported at most once.
        MyPreferenceHelperAds.setString(this, MyPreferenceHelperAds.checkClickPay, "fail")
    }


    override fun onDestroy() {
        super.onDestroy()
        // The safe call skips disposal when the helper was never created.
        mHelper?.dispose()
    }
}
