/*
 * A title-less dialog that cannot be cancelled offers three choices: purchase, trial or skip.
 * Purchase and trial pass purchase_vip or trial_vip to the listener given to setClick, and then
 * the dialog is dismissed. The check flag decides whether a back press swaps the lnln panel for
 * lnln2 or closes the dialog.
 */
package com.norralix.pdfscannerfree.camscanner.ads.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.Window
import com.norralix.pdfscannerfree.camscanner.R
import com.norralix.pdfscannerfree.camscanner.ads.interfaces.IClickDialog

class DialogVip(context: Context) : Dialog(context, R.style.DialogCustomTheme), View.OnClickListener {
    internal var context: Context
    private var iClickDialog: IClickDialog? = null
    var check = false

    init {
        this.context = context
    }

    /**
     * setClick must be called before btnPurchase or btnTry is tapped, because the listener is
     * dereferenced with !!. btnSkip only dismisses.
     */
    override fun onClick(v: View?) {
        if (v != null && v.id == R.id.btnPurchase) {
            iClickDialog!!.onclickString("purchase_vip")
            dismiss()
        } else if (v != null && v.id == R.id.btnTry) {
            iClickDialog!!.onclickString("trial_vip")
            dismiss()
        } else if (v != null && v.id == R.id.btnSkip) {
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = layoutInflater
        this.setCancelable(false)
        setContentView(inflater.inflate(R.layout.dialog_vip, null))
        findViewById<View>(R.id.btnPurchase).setOnClickListener(this)
        findViewById<View>(R.id.btnTry).setOnClickListener(this)
        findViewById<View>(R.id.btnSkip).setOnClickListener(this)
        findViewById<View>(R.id.lnln).setOnClickListener(this)
        findViewById<View>(R.id.lnln2).setOnClickListener(this)
    }

    fun setClick(iClickDialog: IClickDialog) {
        this.iClickDialog = iClickDialog
    }

    /**
     * onCreate made the dialog non-cancelable, so the super call does not close it. With check
     * false, lnln is hidden and lnln2 shown; with check true, the dialog is dismissed.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if (!check) {
            findViewById<View>(R.id.lnln).visibility = View.GONE
            findViewById<View>(R.id.lnln2).visibility = View.VISIBLE
        } else {
            dismiss()
        }
    }
}
