/*
 * Shows the dialog_share layout as a full activity, held in portrait on older releases, and closes
 * it on back press.
 */
package com.norralix.pdfscannerfree.camscanner.ads.dialog

import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import com.norralix.pdfscannerfree.camscanner.R

class RateActivity : AppCompatActivity(), View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_share);
        // Portrait is forced only below Android O. From O on, this code does not set the
        // orientation.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        }

    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onClick(v: View?) {
    }

    fun hideStar() {
    }


}
