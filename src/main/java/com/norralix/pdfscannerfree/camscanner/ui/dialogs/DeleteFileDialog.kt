/*
 * Confirmation dialog for deleting: OK calls the listener given at construction and then
 * dismisses, while Cancel only dismisses.
 */
package com.norralix.pdfscannerfree.camscanner.ui.dialogs

import android.content.Context
import android.widget.Button
import com.norralix.pdfscannerfree.camscanner.R
import com.norralix.pdfscannerfree.camscanner.ui.base.BaseDialog

class DeleteFileDialog(
    context: Context,
    var mDialogDeleteListener: DialogDeleteListener
) : BaseDialog(context) {

    override fun getLayout(): Int {
        return R.layout.dialog_delete_file
    }

    override fun initViews() {
        findViewById<Button>(R.id.btn_cancel_dialog_delete).setOnClickListener {
            dismiss()
        }
        findViewById<Button>(R.id.btn_ok_dialog_delete).setOnClickListener {
         // The listener is called first, then the dialog closes; the constructor requires a
         // non-null listener, so no check is needed.
         mDialogDeleteListener.onOk()
            dismiss()
        }
    }

    interface DialogDeleteListener {
        fun onOk()
    }

}
