/*
 * Callback asking to rename the item at a position, along with its view.
 */
package com.norralix.pdfscannerfree.camscanner.interfaces

import android.view.View

interface OnRequestRenameListener {
    fun onItemRename(view: View, position: Int)
}
