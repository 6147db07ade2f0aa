package com.norralix.pdfscannerfree.camscanner.ui.share

import java.io.File

/**
 * Wraps one file with its selection state; isPicker is true while the file is selected.
 */
class MyShare(var file: File, var isPicker: Boolean = false) {

}
