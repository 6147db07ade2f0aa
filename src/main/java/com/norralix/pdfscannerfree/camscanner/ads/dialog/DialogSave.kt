/*
 * Shows a two-panel upsell prompt on the dialog_share layout with save-specific text. It opens on
 * lnln. Tapping the background ctMain or pressing back switches to lnln2. Purchase and trial taps
 * send "purchase_save" or "trial_save" through IClickDialog and leave the dialog open. Skip sets
 * check and closes it.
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

class DialogSave(internal var context: Context) : Dialog(context, R.style.DialogCustomTheme) ,
    View.OnClickListener {
    private var iClickDialog: IClickDialog? = null
    // Becomes true on Skip and is never reset, so on a reused instance background taps no longer
    // switch panels and back dismisses.
    var check = false
    override fun onClick(v: View?) {

        when {
            v?.id == R.id.btnPurchase -> {

                // setClick must be called before either button is tapped, or the !! throws.
                iClickDialog!!.onclickString("purchase_save")
            }
            v?.id == R.id.btnTry -> {

                iClickDialog!!.onclickString("trial_save")
            }
            v?.id == R.id.btnSkip -> {
                // Puts the first panel back before closing so that a reused instance opens on lnln
                // again.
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
        ctMain.setOnClickListener(this)
        btnSkip.setOnClickListener(this)
        txtShare.text = "Save everything from the drive.\nAre you sure you don't want to try it out?"
    }

    fun setClick(iClickDialog: IClickDialog) {
        this.iClickDialog = iClickDialog
    }

    // The base handler does not close a non-cancelable dialog. Back switches to the second panel
    // until Skip has set check, and only then dismisses.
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
