/*
 * Runs the same two-panel upsell flow as the save prompt on the dialog_share layout, but keeps the
 * layout's own text. Purchase and trial taps send "purchase_share" or "trial_share" through
 * IClickDialog without closing. Background taps and back switch from lnln to lnln2, and Skip
 * closes the dialog.
 */
package com.norralix.pdfscannerfree.camscanner.ads.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.Window

import com.norralix.pdfscannerfree.camscanner.R
import com.norralix.pdfscannerfree.camscanner.ads.interfaces.IClickDialog
import kotlinx.android.synthetic.main.dialog_share.*

class DialogShare(internal var context: Context) : Dialog(context, R.style.DialogCustomTheme) ,
    View.OnClickListener {
    private var iClickDialog: IClickDialog? = null
    // Set only by Skip and never cleared; it decides whether background taps and back switch
    // panels or dismiss.
    var check = false
    override fun onClick(v: View?) {
        when {
            v?.id == R.id.btnPurchase -> {
                // Requires an earlier setClick call; with no listener the !! throws here and on
                // the trial button.
                iClickDialog!!.onclickString("purchase_share")
            }
            v?.id == R.id.btnTry -> {
                iClickDialog!!.onclickString("trial_share")
            }
            v?.id == R.id.btnSkip -> {
                // Restores lnln before closing so that the next show starts on the first panel.
                lnln.visibility = View.VISIBLE
                lnln2.visibility = View.GONE
                check = true
                dismiss()
            }
            v?.id == R.id.ctMain -> {
                if (!check) {
                    lnln.visibility = View.GONE
                    lnln2.visibility = View.VISIBLE
                }

            }

        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = layoutInflater
        setCancelable(false)
        setContentView(inflater.inflate(R.layout.dialog_share, null))
        btnPurchase.setOnClickListener(this)
        btnTry.setOnClickListener(this)
        btnSkip.setOnClickListener(this)
        ctMain.setOnClickListener(this)

    }

    fun setClick(iClickDialog: IClickDialog) {
        this.iClickDialog = iClickDialog
    }

    // Because the dialog is non-cancelable, the base handler leaves it open. Back switches panels
    // until Skip has run on this instance, and only then closes it.
    override fun onBackPressed() {
        super.onBackPressed()
        if (!check) {
            lnln.visibility = View.GONE
            lnln2.visibility = View.VISIBLE
        }
        else {
            dismiss()
        }
    }
}
