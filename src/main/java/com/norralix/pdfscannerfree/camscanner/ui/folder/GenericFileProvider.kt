/*
 * Subclasses FileProvider with no added code, so it behaves as FileProvider does.
 */
package com.norralix.pdfscannerfree.camscanner.ui.folder

import android.support.v4.content.FileProvider

class GenericFileProvider : FileProvider()
