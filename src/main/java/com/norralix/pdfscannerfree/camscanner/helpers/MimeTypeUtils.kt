/*
 * Maps a URL or file path to a MIME type by lowercasing its extension and looking it up in the
 * platform MIME map, giving null when no type is known.
 */
package com.norralix.pdfscannerfree.camscanner.helpers

import android.webkit.MimeTypeMap

object MimeTypeUtils {
    fun getMimeType(url: String?): String? {
        var type: String? = null
        val extension = MimeTypeMap.getFileExtensionFromUrl(url)
        if (extension != null) {
            val mime = MimeTypeMap.getSingleton()
            type = mime.getMimeTypeFromExtension(extension.toLowerCase())
        }
        return type
    }
}
