/*
 * Loads images from content URIs into ARGB_8888 bitmaps, reads their EXIF rotation, and rotates or
 * scales bitmaps. getBitmapFixOrientation chains a full-quality load through Utils with
 * getRotationInDegrees and rotateBitmap, so the caller receives a bitmap turned by the EXIF angle.
 * resize fits a bitmap inside a box and keeps its aspect ratio.
 */
package com.norralix.pdfscannerfree.camscanner.helpers

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Bitmap.createBitmap
import android.graphics.Bitmap.createScaledBitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.media.ExifInterface.ORIENTATION_ROTATE_180
import android.media.ExifInterface.ORIENTATION_ROTATE_270
import android.media.ExifInterface.ORIENTATION_ROTATE_90
import android.media.ExifInterface.ORIENTATION_UNDEFINED
import android.media.ExifInterface.TAG_ORIENTATION
import android.net.Uri
import android.os.Build

import java.io.IOException

object BitmapUtils {

    /**
     * Decode bitmap from stream using sampling subsampling.
     *
     * @param imageUri Uri of the image.
     * @return bitmap
     * @throws IOException if the image file cannot be read.
     */
    @Throws(IOException::class)
    fun decodeBitmap(imageUri: Uri, context: Context, inSampleSize: Int = 1): Bitmap? {
        // If the resolver yields no stream, decodeStream receives null and the method returns
        // null.
        val stream = context.contentResolver.openInputStream(imageUri)
        val bmOptions = BitmapFactory.Options().apply {
            // A value above 1 subsamples the image: 2 halves both width and height, which leaves a
            // quarter of the pixels.
            this.inSampleSize = inSampleSize
            this.inPreferredConfig = Bitmap.Config.ARGB_8888
        }
        val bitmap = BitmapFactory.decodeStream(stream, null, bmOptions)
        stream?.close()
        return bitmap
    }

    fun rotateBitmap(bitmap: Bitmap, rotationDegrees: Int): Bitmap { // create new matrix object
        val matrix = Matrix()
        // setup rotation degree
        matrix.postRotate(rotationDegrees.toFloat())
        // create a new bitmap from the original using the matrix to transform the result
        val scaledBitmap = createScaledBitmap(bitmap, bitmap.width, bitmap.height, true)
        // The matrix turns the whole image, so for 90 or 270 degrees the width and height swap;
        // for example, 400x300 becomes 300x400.
        return createBitmap(scaledBitmap, 0, 0, scaledBitmap.width, scaledBitmap.height, matrix, true)
    }

    /**
     * Gets the rotation for the EXIF orientation of the given image.
     */
    @Throws(IOException::class)
    fun getRotationInDegrees(imageUri: Uri, context: Context): Int {
        var rotation = 0
        // Reading EXIF from a stream needs a version above M, so older devices read it from the
        // URI path, and that only works for file URIs.
        val exif = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            context.contentResolver.openInputStream(imageUri)!!.use { ExifInterface(it) }
        } else {
            ExifInterface(imageUri.path!!)
        }
        // Mirrored orientations, normal orientation and a missing tag all fall through, and
        // rotation stays 0.
        val orientation = exif.getAttributeInt(TAG_ORIENTATION, ORIENTATION_UNDEFINED)
        when (orientation) {
            ORIENTATION_ROTATE_90 -> rotation = 90
            ORIENTATION_ROTATE_180 -> rotation = 180
            ORIENTATION_ROTATE_270 -> rotation = 270
        }
        return rotation
    }

    /**
     * Inside apply, the return leaves the whole function with the rotated copy; when rotation is
     * 0, apply hands back the loaded bitmap itself.
     */
    fun getBitmapFixOrientation(imageUri: Uri, context: Context): Bitmap = Utils.getBitmapFullQualify(imageUri, context).apply {
        val rotation = getRotationInDegrees(imageUri, context)
        if (rotation != 0) return rotateBitmap(this, rotation)
    }


    fun resize(bitmap: Bitmap, maxWidth: Int, maxHeight: Int): Bitmap {
        // A zero or negative bound returns the input unchanged; otherwise the result always
        // touches one bound, so smaller images are scaled up.
        if (maxHeight > 0 && maxWidth > 0) {
            val width = bitmap.width
            val height = bitmap.height
            val ratioBitmap = width.toFloat() / height.toFloat()
            val ratioMax = maxWidth.toFloat() / maxHeight.toFloat()
            var finalWidth = maxWidth
            var finalHeight = maxHeight
            // If the box is relatively wider than the image, height limits the result: 4000x3000
            // (ratio 1.33) into 1000x500 (2.0) gives 666x500. Into 500x1000 the width limits it
            // instead, giving 500x375.
            if (ratioMax > ratioBitmap) {
                finalWidth = (maxHeight.toFloat() * ratioBitmap).toInt()
            } else {
                finalHeight = (maxWidth.toFloat() / ratioBitmap).toInt()
            }
            return createScaledBitmap(bitmap, finalWidth, finalHeight, true)
        } else {
            return bitmap
        }
    }

}
