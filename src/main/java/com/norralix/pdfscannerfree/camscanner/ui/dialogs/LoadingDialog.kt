/*
 * Dialog that only shows the loading layout; it has no views to wire, so initViews is empty.
 */
package com.norralix.pdfscannerfree.camscanner.ui.dialogs

import android.content.Context
import com.norralix.pdfscannerfree.camscanner.R
import com.norralix.pdfscannerfree.camscanner.ui.base.BaseDialog

class LoadingDialog(
    context: Context
) : BaseDialog(context) {
    override fun getLayout(): Int {
        return R.layout.dialog_loading
    }

    override fun initViews() {

    }

}
