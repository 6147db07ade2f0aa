/*
 * Callback receiving the integer position of a clicked item.
 */
package com.norralix.pdfscannerfree.camscanner.interfaces

interface OnItemClickListener {
    fun onItemClick(position: Int)
}
