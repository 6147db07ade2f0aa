/*
 * Robolectric tests of CreateFolderDialog and CreatePdfDialog, shown on a bare Activity. Each test
 * types a name, presses OK, and checks the EditText's error and the names passed to the listener.
 * A blank name gets the name_not_blank error. CreatePdfDialog answers an empty name with "Input
 * name !". An accepted name reaches the listener trimmed.
 */
package com.norralix.pdfscannerfree.camscanner.ui.dialogs

import android.app.Activity
import android.widget.EditText
import android.widget.TextView
import com.norralix.pdfscannerfree.camscanner.ui.base.BaseDialog
import com.norralix.pdfscannerfree.camscanner.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NameDialogsTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own activity and dialog.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val blank = activity.getString(R.string.name_not_blank)

    /** Types [name], presses OK and gives back the field's error. */
    private fun ok(dialog: BaseDialog, editId: Int, okId: Int, name: String): CharSequence? {
        val edit = dialog.findViewById<EditText>(editId)
        edit.setText(name)
        dialog.findViewById<TextView>(okId).performClick()
        return edit.error
    }

    @Test
    fun createFolderRefusesABlankNameAndTrimsTheRest() {
        val names = ArrayList<String>()
        val dialog = CreateFolderDialog(activity)
        dialog.setOnCreateFolderListener(object : CreateFolderDialog.OnCreateFolderListener {
            override fun onCreateFolder(name: String) {
                names.add(name)
            }

            override fun onCancel() {}
        })
        dialog.show()
        // Three spaces get the blank error and the listener is not called. The next OK on the same
        // dialog then accepts "  Docs " as "Docs".
        assertEquals(blank, ok(dialog, R.id.edtFolderName, R.id.btnCreateFolderOk, "   "))
        assertEquals(emptyList<String>(), names)
        ok(dialog, R.id.edtFolderName, R.id.btnCreateFolderOk, "  Docs ")
        assertEquals(listOf("Docs"), names)
    }

    @Test
    fun renameStartsWithTheNameAndRefusesAnEmptyOrBlankOne() {
        val names = ArrayList<String>()
        val dialog = CreatePdfDialog(activity)
        dialog.setOnChoiceListener(object : CreatePdfDialog.OnDialogChoice {
            override fun onChoice(name: String) {
                names.add(name)
            }
        })
        // Set before show(), and the field then opens holding "scan".
        dialog.fileName = "scan"
        dialog.show()
        assertEquals("scan", dialog.findViewById<EditText>(R.id.edt_dg_create_pdf_name).text.toString())
        assertEquals("Input name !", ok(dialog, R.id.edt_dg_create_pdf_name, R.id.txt_dg_create_pdf_ok, ""))
        assertEquals(blank, ok(dialog, R.id.edt_dg_create_pdf_name, R.id.txt_dg_create_pdf_ok, "  "))
        assertEquals(emptyList<String>(), names)
        ok(dialog, R.id.edt_dg_create_pdf_name, R.id.txt_dg_create_pdf_ok, " doc ")
        assertEquals(listOf("doc"), names)
    }
}
