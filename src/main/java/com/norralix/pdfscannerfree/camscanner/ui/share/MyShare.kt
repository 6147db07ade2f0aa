package com.norralix.pdfscannerfree.camscanner.ui.share

import java.io.File

/**
 * Wraps one file with its selection state; isPicked is true while the file is selected.
 */
class MyShare(var file: File, var isPicked: Boolean = false) {

}
