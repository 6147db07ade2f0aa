package com.norralix.pdfscannerfree.camscanner.ui.drive

import android.support.v7.util.DiffUtil

class DriveItemCallback : DiffUtil.ItemCallback<DriveFile>() {

    override fun areItemsTheSame(oldItem: DriveFile, newItem: DriveFile): Boolean {
        // Only the Drive file id is identity; selection and progress are contents, so a change in
        // either updates the row in place.
        return oldItem.file.id == newItem.file.id
    }

    override fun areContentsTheSame(oldItem: DriveFile, newItem: DriveFile): Boolean {
        return oldItem.file.id == newItem.file.id && oldItem.isSelected == newItem.isSelected &&  oldItem.downloadProgress == newItem.downloadProgress
    }
}
