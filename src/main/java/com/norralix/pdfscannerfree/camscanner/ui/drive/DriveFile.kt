/*
 * Pairs a Drive API file with its per-row selection and download-progress state.
 */
package com.norralix.pdfscannerfree.camscanner.ui.drive

import com.google.api.services.drive.model.File

data class DriveFile (val file: File, var isSelected: Boolean = false, var downloadProgress: Int = 0)
