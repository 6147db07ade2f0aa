package com.norralix.pdfscannerfree.camscanner.helpers

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.api.services.drive.Drive
import com.google.api.services.drive.model.FileList
import java.util.concurrent.Callable
import java.util.concurrent.Executors

/**
 * Runs Drive REST calls on its own thread and hands each result back as a Task, whose listeners
 * run on the main thread.
 */
class DriveServiceHelper(val mDriveService: Drive) {
    private val mExecutor = Executors.newSingleThreadExecutor()

    /**
     * Lists the image files of the Drive with the fields the picker shows, up to 1000 (the
     * largest page Drive gives).
     */
    fun queryImages(): Task<FileList> = Tasks.call(mExecutor, Callable {
        mDriveService.files().list()
            .setQ("mimeType contains 'image/' and trashed = false")
            .setSpaces("drive")
            .setPageSize(1000)
            .setFields("files(id, name, mimeType, thumbnailLink)")
            .execute()
    })

    /**
     * Decodes the image behind a content Uri, such as one the system file picker returns.
     */
    fun getBitmapFromUri(context: Context?, uri: Uri): Task<Bitmap> = Tasks.call(mExecutor, Callable {
        context!!.contentResolver.openInputStream(uri).use { BitmapFactory.decodeStream(it) }
    })
}
