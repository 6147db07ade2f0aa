/*
 * Runs a subscription sales screen. onCreate builds an IabHelper with the public key and goes
 * straight to MainActivity when ConstantsAds.initSubscription returns true. The try button logs an
 * event, starts a subscription and writes sub_sale_try to the checkClickPay preference, and the
 * helper receives purchase results through onActivityResult. onResume reads that marker together
 * with the PAY preference to log success or failure, then either stays or opens MainActivity.
 * Through the check flag, cancel and back reveal screenMain2 once before cancel moves on.
 */
package com.norralix.pdfscannerfree.camscanner.ads.screen

import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.AppCompatImageView
import android.view.View
import android.widget.LinearLayout
import com.norralix.pdfscannerfree.camscanner.MainActivity
import com.norralix.pdfscannerfree.camscanner.R
import com.norralix.pdfscannerfree.camscanner.ads.util.ConstantsAds
import com.norralix.pdfscannerfree.camscanner.ads.util.FbConfigs
import com.norralix.pdfscannerfree.camscanner.ads.util.IabHelper
import com.norralix.pdfscannerfree.camscanner.ads.util.MyPreferenceHelperAds

class SaleActivity : AppCompatActivity(), View.OnClickListener {
    /**
     * Created in onCreate. The try button dereferences it with !!, and onActivityResult skips
     * handling while it is null.
     */
    private var mHelper: IabHelper? = null
    var check = false

    override fun onClick(v: View?) {
        if (v != null && v.id == R.id.imgCancel) {

            if (!check) {
                check = true
                findViewById<View>(R.id.screenMain2).visibility = View.VISIBLE
            } else {
                startActivity(Intent(this, MainActivity::class.java))
                finish()
            }
        } else if (v != null && v.id == R.id.btnTry) {

            ConstantsAds.putEvent("sub_sale_try",this)
            // A true use_trial value selects the key_paid product id from the remote config;
            // otherwise key_free is used.
            if (MyPreferenceHelperAds.getBooleanValue(MyPreferenceHelperAds.use_trial, this)) {
                ConstantsAds.buySubscription(this, mHelper!!, FbConfigs.getInstance().config.getString("key_paid"))
            } else {
                ConstantsAds.buySubscription(this, mHelper!!, FbConfigs.getInstance().config.getString("key_free"))
            }
            MyPreferenceHelperAds.setString(this, MyPreferenceHelperAds.checkClickPay, "sub_sale_try")
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sub_sale)
        mHelper = IabHelper(this, ConstantsAds.base64EncodedPublicKey)
            // finish() does not return, so the listeners below are still attached even when this
            // branch redirects.
            if (ConstantsAds.initSubscription(this, mHelper!!)) {
                startActivity(Intent(this, MainActivity::class.java))
                finish()
            }


        val imageView = findViewById<AppCompatImageView>(R.id.imgCancel)
        imageView.setOnClickListener(this)
        val btnTry = findViewById<LinearLayout>(R.id.btnTry)
        btnTry.setOnClickListener(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (mHelper == null) return

        // Pass on the activity result to the helper for handling
        if (!mHelper!!.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }
    /**
     * super is not called, so back never closes this screen. It reveals screenMain2 only the first
     * time and always clears the click marker.
     */
    override fun onBackPressed() {
        if (!check) {
            check = true
            findViewById<View>(R.id.screenMain2).visibility = View.VISIBLE
        }
        MyPreferenceHelperAds.setString(this, MyPreferenceHelperAds.checkClickPay, "fail")
    }

    override fun onResume() {
        super.onResume()
        val click = MyPreferenceHelperAds.getString(MyPreferenceHelperAds.checkClickPay, this)
        // When no PAY value is stored, nothing happens here except the marker reset at the end.
        if (MyPreferenceHelperAds.getString(MyPreferenceHelperAds.PAY, this) != null) {
            val pay = MyPreferenceHelperAds.getString(MyPreferenceHelperAds.PAY, this)
            // For example, PAY ending in NO_PAYMENT with marker sub_sale_try logs
            // sub_sale_try_fail and keeps the user here with screenMain2 shown. Any other marker
            // leaves the screen unchanged.
            if (pay.endsWith(ConstantsAds.NO_PAYMENT)) {
                when (click) {
                    "sub_sale_try" -> {
                        ConstantsAds.putEvent("sub_sale_try_fail",this)
                        if (!check) {
                            check = true
                            findViewById<View>(R.id.screenMain2).visibility = View.VISIBLE
                        }
                    }
                }
            } else {
                // Any PAY value not ending in NO_PAYMENT counts as paid. After a try click it is
                // rewritten to ALREADY_PAYMENT and logged, and in every case the user moves on to
                // MainActivity.
                when (click) {
                    "sub_sale_try" -> {
                        MyPreferenceHelperAds.setString(this, MyPreferenceHelperAds.PAY, ConstantsAds.ALREADY_PAYMENT)
                        ConstantsAds.putEvent("sub_sale_try_success",this)
                    }
                }
                startActivity(Intent(this, MainActivity::class.java))
                finish()
            }
        }
        // Resetting the marker to fail means each try click is judged on only one resume.
        MyPreferenceHelperAds.setString(this, MyPreferenceHelperAds.checkClickPay, "fail")
    }

    override fun onDestroy() {
        super.onDestroy()
        MyPreferenceHelperAds.putBooleanValue(MyPreferenceHelperAds.checkReminder, false, this)
    }
}
