/*
 * Renders the first page of a PDF into a thumbnail image file and shows it in an ImageView through
 * Glide. Callers chain with(context), load(file) and into(view), and the order matters because
 * lazyLoad needs the context for screen density and Pdfium. Thumbnails are cached in a map shared
 * by all instances, keyed by absolute path plus last-modified time, so an edited file is rendered
 * again. generateImageFromPdf fits the page into the target box, and the bitmap is written out
 * through Utils.getFilePath.
 */
package com.norralix.pdfscannerfree.camscanner.helpers

import android.content.Context
import android.graphics.Bitmap
import android.os.ParcelFileDescriptor
import android.util.DisplayMetrics
import android.util.Log
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.shockwave.pdfium.PdfDocument
import com.shockwave.pdfium.PdfiumCore
import java.io.File
import kotlin.math.min

class PdfPreview {
    private val TAG: String = "PdfPreview"
    private var context: Context? = null
    private var imageView: ImageView? = null
    private var pdfFile: File? = null
    private var imagePath: String? = null
    /**
     * Target box in density-independent units; lazyLoad scales it to pixels before rendering.
     */
    private var targetWidth = 120f
    private var targetHeight = 150f

    fun load(filePath: File): PdfPreview {
        this.pdfFile = filePath
        return this
    }

    fun into(imageView: ImageView?) {
        this.imageView = imageView
        this.lazyLoad()
        if (imageView != null) Glide.with(imageView).load(this.imagePath).into(imageView)
    }

    private fun lazyLoad() {
        this.pdfFile?.let {
            // A new modification time changes the key, so an edited file misses the cache and is
            // rendered again.
            val key = it.absolutePath + " " + it.lastModified()
            if (thumbMap.containsKey(key)) {
                Log.d(TAG, "Get file from cached into $imageView")
                this.imagePath = thumbMap[key]
            } else {
                Log.d(TAG, "Create image to load into $imageView")
                // Example: a 480 dpi screen gives 480 / 160 = 3, which turns the 120 by 150 box
                // into 360 by 450 pixels.
                val ratio: Float =
                    context!!.resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT
                this.targetWidth *= ratio
                this.targetHeight *= ratio
                val bitmap = generateImageFromPdf(it, 0, targetWidth, targetHeight)
                if (bitmap != null) {
                    try {
                        // If writing the file throws, nothing is cached, so the next call renders
                        // the page again.
                        thumbMap[key] = Utils.getFilePath(bitmap = bitmap)
                        imagePath = thumbMap[key]
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }

    }

    companion object {
        /**
         * Lives for the whole process and is shared by every instance; this class never removes
         * entries.
         */
        private val thumbMap = HashMap<String, String>()
        fun with(context: Context?): PdfPreview {
            val pdfPreview = PdfPreview()
            pdfPreview.context = context
            return pdfPreview
        }
    }

    private fun generateImageFromPdf(
        pdfFile: File,
        pageNumber: Int,
        targetWidth: Float,
        targetHeight: Float
    ): Bitmap? {
        val pdfiumCore = PdfiumCore(context)
        var document: PdfDocument? = null
        try {
            pdfiumCore.newDocument(
                ParcelFileDescriptor.open(
                    pdfFile,
                    ParcelFileDescriptor.MODE_READ_ONLY
                )
            ).let {
                document = it
                pdfiumCore.openPage(it, pageNumber)
                val width: Int = pdfiumCore.getPageWidthPoint(it, pageNumber)
                val height: Int = pdfiumCore.getPageHeightPoint(it, pageNumber)

                val rw = targetWidth / width
                val rh = targetHeight / height

                // choose the smaller ratio so the page fits the target size
                val r = min(rw, rh)
                // Example: a 612 by 792 point page in a 360 by 450 box gives rw ≈ 0.588 and rh ≈
                // 0.568, so r ≈ 0.568 and the bitmap is about 347 by 450, because toInt truncates.
                val w = (r * width).toInt()
                val h = (r * height).toInt()

                val bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
                pdfiumCore.renderPageBitmap(it, bmp, pageNumber, 0, 0, w, h)
                pdfiumCore.closeDocument(it)
                return bmp
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // A page that fails after the document opened still closes the document.
            document?.let { pdfiumCore.closeDocument(it) }
            return null
        }
    }
}
