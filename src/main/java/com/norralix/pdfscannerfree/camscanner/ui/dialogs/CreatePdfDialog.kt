/*
 * Dialog that asks for a PDF name, prefilled from fileName, and passes the trimmed name to the
 * choice listener. Cancel dismisses the dialog, but OK leaves dismissal to the listener.
 */
package com.norralix.pdfscannerfree.camscanner.ui.dialogs

import android.content.Context
import android.widget.EditText
import android.widget.TextView
import com.norralix.pdfscannerfree.camscanner.R
import com.norralix.pdfscannerfree.camscanner.ui.base.BaseDialog

class CreatePdfDialog(context: Context) : BaseDialog(context) {
    private var mOnDialogChoice: OnDialogChoice? = null

    override fun getLayout(): Int {
        return R.layout.dialog_create_pdf
    }

    override fun initViews() {
        // fileName is read when the dialog is first created, so set it before show(); later
        // changes do not reach the field.
        findViewById<EditText>(R.id.edt_dg_create_pdf_name).setText(fileName)
        findViewById<EditText>(R.id.edt_dg_create_pdf_name).requestFocus()
        findViewById<TextView>(R.id.txt_dg_create_pdf_cancel).setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.txt_dg_create_pdf_ok).setOnClickListener {
            val name = findViewById<EditText>(R.id.edt_dg_create_pdf_name).text.toString()
            // An empty field and a field of only spaces get different error texts. The name passed
            // on is trimmed, so " scan " becomes "scan".
            if (name.isEmpty()) {
                findViewById<EditText>(R.id.edt_dg_create_pdf_name).error = "Input name !"
                return@setOnClickListener
            }
            if (name.trim() == "") {
                findViewById<EditText>(R.id.edt_dg_create_pdf_name).error = context.getString(R.string.name_not_blank)
                return@setOnClickListener
            }
            mOnDialogChoice?.onChoice(findViewById<EditText>(R.id.edt_dg_create_pdf_name).text.toString().trim())
        }
    }

    var fileName = ""

    fun setOnChoiceListener(onChoise: OnDialogChoice) {
        mOnDialogChoice = onChoise
    }

    interface OnDialogChoice {
        fun onChoice(name: String)
    }
}
