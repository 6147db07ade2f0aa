/*
 * DiffUtil callback that compares two bitmap lists position by position, using Bitmap equality for
 * both item identity and contents.
 */
package com.norralix.pdfscannerfree.camscanner.ui.main.adapter

import android.graphics.Bitmap
import android.support.v7.util.DiffUtil

/**
 * Arguments go new list first, then old list; swapping them reverses the computed insertions and
 * removals.
 */
class BitmapCallback(
    private val newList: List<Bitmap>,
    private val oldList: List<Bitmap>
) : DiffUtil.Callback() {
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition] == newList[newItemPosition]
    }

    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition] == newList[newItemPosition]
    }
}
