/*
 * Informational dialog showing the scanner layout, whose only control is an OK button that
 * dismisses it without notifying any listener.
 */
package com.norralix.pdfscannerfree.camscanner.ui.dialogs

import android.content.Context
import android.widget.Button
import com.norralix.pdfscannerfree.camscanner.R
import com.norralix.pdfscannerfree.camscanner.ui.base.BaseDialog

class ScannerDialog(
    context: Context
) : BaseDialog(context) {
    override fun getLayout(): Int {
        return R.layout.dialog_scan_for_mee
    }

    override fun initViews() {
        findViewById<Button>(R.id.btn_ok_dialog_scanner).setOnClickListener { dismiss() }
    }

}
