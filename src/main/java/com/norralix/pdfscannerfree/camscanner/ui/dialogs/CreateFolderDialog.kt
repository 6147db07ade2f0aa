/*
 * Dialog that asks for a folder name and hands the trimmed name to the registered listener, while
 * Cancel only notifies the listener. Neither button dismisses the dialog here, so the listener
 * must close it. If no listener is set, the clicks do nothing.
 */
package com.norralix.pdfscannerfree.camscanner.ui.dialogs

import android.content.Context
import android.widget.EditText
import android.widget.TextView
import com.norralix.pdfscannerfree.camscanner.R
import com.norralix.pdfscannerfree.camscanner.ui.base.BaseDialog

class CreateFolderDialog(context: Context) : BaseDialog(context) {
    private var listener:OnCreateFolderListener?=null

    override fun getLayout(): Int {
        return R.layout.dialog_create_folder
    }

    override fun initViews() {
        findViewById<TextView>(R.id.btnCreateFolderCancel).setOnClickListener { listener?.onCancel() }
        findViewById<TextView>(R.id.btnCreateFolderOk).setOnClickListener {
            val name = findViewById<EditText>(R.id.edtFolderName).text.toString().trim()
            // The name is trimmed first, so an entry of only spaces counts as empty and gets an
            // error on the field.
            if (name == "") {
                findViewById<EditText>(R.id.edtFolderName).error = context.getString(R.string.name_not_blank)
                return@setOnClickListener
            }

            listener?.onCreateFolder(name)
        }
    }

    fun setOnCreateFolderListener(listener: OnCreateFolderListener) {
        this.listener = listener
    }


    interface OnCreateFolderListener {
        fun onCreateFolder(name: String)
        fun onCancel()
    }
}
