/*
 * Item callback for diffing bitmaps that uses plain equality for both checks, so a changed bitmap
 * shows as a removal and insertion, not an update.
 */
package com.norralix.pdfscannerfree.camscanner.ui.main.adapter

import android.graphics.Bitmap
import android.support.v7.util.DiffUtil

class BitmapItemCallback : DiffUtil.ItemCallback<Bitmap>() {
    override fun areItemsTheSame(oldItem: Bitmap, newItem: Bitmap): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: Bitmap, newItem: Bitmap): Boolean {
        return oldItem == newItem
    }

}
