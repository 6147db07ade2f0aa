/*
 * DiffUtil callback for the main image list that matches MyFileImage entries by absolute path and
 * picked flag, and MainAdapter.submitList builds one for each list update. Because identity and
 * contents use the same test, toggling isPicked on a file makes DiffUtil treat it as a different
 * item, removed and reinserted, rather than a change in place.
 */
package com.norralix.pdfscannerfree.camscanner.ui.main.adapter

import android.support.v7.util.DiffUtil

import com.norralix.pdfscannerfree.camscanner.ui.gallery.model.MyFileImage

class FileImageCallback(
    private val newList: List<MyFileImage>,
    private val oldList: List<MyFileImage>
) : DiffUtil.Callback() {
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldFile = oldList[oldItemPosition]
        val newFile = newList[newItemPosition]
        return oldFile.isPicked == newFile.isPicked
                && oldFile.absolutePath == newFile.absolutePath
    }

    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldFile = oldList[oldItemPosition]
        val newFile = newList[newItemPosition]
        return oldFile.isPicked == newFile.isPicked
                && oldFile.absolutePath == newFile.absolutePath
    }
}
