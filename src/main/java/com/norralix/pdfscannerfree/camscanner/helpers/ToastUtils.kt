/*
 * Shows toasts from either literal text or a string resource id, in short or long duration; each
 * call builds and shows a new toast at once.
 */
package com.norralix.pdfscannerfree.camscanner.helpers

import android.content.Context
import android.widget.Toast

object ToastUtils {
    fun showShort(context: Context?, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    fun showShort(context: Context?, resId: Int) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show()
    }

    fun showLong(context: Context?, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }

    fun showLong(context: Context?, resId: Int) {
        Toast.makeText(context, resId, Toast.LENGTH_LONG).show()
    }
}
