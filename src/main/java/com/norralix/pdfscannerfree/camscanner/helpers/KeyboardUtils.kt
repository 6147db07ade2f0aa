/*
 * Hides the soft keyboard using the window token of the focused view, or of a fresh View when
 * nothing has focus; the hide call runs only when the input method service is found.
 */
package com.norralix.pdfscannerfree.camscanner.helpers

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

object KeyboardUtils {

    fun hideKeyboard(activity: Activity?) {
        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        var view: View = activity?.currentFocus ?: View(activity)
        if (imm != null) imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

}
