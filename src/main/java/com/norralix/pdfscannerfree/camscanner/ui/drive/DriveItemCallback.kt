package com.norralix.pdfscannerfree.camscanner.ui.drive

import android.support.v7.util.DiffUtil

class DriveItemCallback : DiffUtil.ItemCallback<DriveFile>() {

    override fun areItemsTheSame(oldItem: DriveFile, newItem: DriveFile): Boolean {
        // Selection and progress count toward identity here, so a change in either is treated as a
        // different item.
        return oldItem.file.id == newItem.file.id && oldItem.isSelected == newItem.isSelected &&  oldItem.downloadProgress == newItem.downloadProgress
    }

    override fun areContentsTheSame(oldItem: DriveFile, newItem: DriveFile): Boolean {
        return oldItem.file.id == newItem.file.id && oldItem.isSelected == newItem.isSelected &&  oldItem.downloadProgress == newItem.downloadProgress
    }
}
