/*
 * Callback pair reporting a downloaded file or a failure with its exception.
 */
package com.norralix.pdfscannerfree.camscanner.interfaces

import java.io.File

interface DriveServiceListener {
    fun fileDownloaded(file: File)
    fun handleError(exception: Exception)

}
