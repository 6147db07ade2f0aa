/*
 * Callback receiving the integer position of a long-pressed item.
 */
package com.norralix.pdfscannerfree.camscanner.interfaces

interface OnItemLongClickListener {
    fun onLongClick(position: Int)
}
