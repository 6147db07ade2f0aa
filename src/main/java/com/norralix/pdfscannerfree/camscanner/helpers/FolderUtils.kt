/*
 * Returns the pdf, drive and temp folders under FOLDER_NAME in the external storage root, and
 * deletes or copies directory trees recursively. Each folder getter rebuilds its path and calls
 * mkdirs on every access, so no folder is cached. The results of mkdirs are not checked, so the
 * getters return the File either way.
 */
package com.norralix.pdfscannerfree.camscanner.helpers

import android.os.Environment

import java.io.File
import java.io.IOException

object FolderUtils {

    val defaultFolder: File
        get() {
            // For a storage root R, the path is R/FOLDER_NAME/pdf.
            val defaultFolderPath = Environment.getExternalStorageDirectory().absolutePath + File.separator + FOLDER_NAME + File.separator + "pdf"
            val file = File(defaultFolderPath)
            if (!file.parentFile.exists()) {
                file.parentFile.mkdirs()
            }
            if (!file.exists()) {
                file.mkdirs()
            }
            return file
        }

    val driveFolder: File
        get() {
            val driveFolderPath = Environment.getExternalStorageDirectory().absolutePath + File.separator + FOLDER_NAME + File.separator + "drive"
            val file = File(driveFolderPath)
            if (!file.parentFile.exists()) {
                file.parentFile.mkdirs()
            }
            if (!file.exists()) {
                file.mkdirs()
            }
            return file
        }

    val tempFolder: File
        get() {
            val tempFolderPath = Environment.getExternalStorageDirectory().absolutePath + File.separator + FOLDER_NAME + File.separator + "temp"
            val file = File(tempFolderPath)
            if (!file.parentFile.exists()) {
                file.parentFile.mkdirs()
            }
            if (!file.exists()) {
                file.mkdirs()
            }
            return file
        }

    fun deleteRecursive(fileOrDirectory: File) {
        // Children are removed first because File.delete only removes empty directories; a plain
        // file or an empty directory goes straight to delete.
        if (fileOrDirectory.isDirectory && fileOrDirectory.listFiles().isNotEmpty()) {
            val children = fileOrDirectory.listFiles()
            val count = children.size
            for (index in 0 until count) {
                val child = children[index]
                deleteRecursive(child)
            }
        }
        fileOrDirectory.delete()
    }

    @Throws(IOException::class)
    fun copyDirectory(sourceLocation: File, targetLocation: File) {
        // Subdirectories recurse into a target child of the same name. Files recurse with
        // targetLocation itself, so the else branch writes each file to targetLocation/name.
        if (sourceLocation.isDirectory) {
            if (!targetLocation.exists()) {
                val mkdirs = targetLocation.mkdirs()
                if (!mkdirs) {
                    throw IOException("Cannot create dir " + targetLocation.absolutePath)
                }
            }

            val children = sourceLocation.list()
            val count = children.size
            for (index in 0 until count) {
                val childName = children[index]
                val sourceChild = File(sourceLocation, childName)
                val targetChild = File(targetLocation, childName)
                copyDirectory(sourceChild, if (sourceChild.isDirectory) targetChild else targetLocation)
            }
        } else {
            // copyTo creates any missing parent folders but does not overwrite by default, so an
            // existing file at the target throws and stops the copy partway through.
            sourceLocation.copyTo(File(targetLocation, sourceLocation.name))
        }
    }
}
