/*
 * Gives DiffUtil the sizes of an old and a new DragList of ItemFile and compares entries with
 * equals to work out list updates.
 */
package com.norralix.pdfscannerfree.camscanner.ui.folder

import android.support.v7.util.DiffUtil

import com.wonshinhyo.dragrecyclerview.DragList

class FileDiffCallBack(
    var newList: DragList<ItemFile>,
    var oldList: DragList<ItemFile>
): DiffUtil.Callback(){

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // ItemFile inherits File.equals, which compares pathnames, so a file whose isSelected flag
        // changed still counts as the same item with the same contents.
        return oldList[oldItemPosition] == newList[newItemPosition]
    }


    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition] == newList[newItemPosition]
    }

    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }
}
