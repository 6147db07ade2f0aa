/*
 * Collects helpers for the scanner's images and files: decoding bitmaps from content URIs, naming
 * and writing files under public pictures or the temp folder, Base64 round trips, brightness
 * changes and a double-tap guard. brightness rewrites every pixel into a new bitmap, while
 * setBrightness only builds a color filter to tint a view. getNewFile relies on getFolderName
 * returning an empty string when the folder cannot be made.
 */
package com.norralix.pdfscannerfree.camscanner.helpers

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.net.Uri
import android.os.Environment
import android.os.Handler
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Base64
import android.view.View
import com.norralix.pdfscannerfree.camscanner.ui.share.MyShare
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.jvm.JvmStatic
import kotlin.random.Random

object Utils {
    /**
     * Disables the view for 1000 ms, then re-enables it through a Handler on the calling thread's
     * looper, so a second tap in that window is ignored.
     */
    fun removeDoubleClick(v: View) {
        v.isEnabled = false
        Handler().postDelayed({ v.isEnabled = true }, 1000)
    }

    @JvmStatic
    fun isImage(name: String): Boolean {
        // This is a substring match, so an extension anywhere in the name passes, as in a.jpg.txt;
        // only all-lowercase and all-uppercase spellings are listed.
        return (name.contains(".jpg") || name.contains(".JPG") || name.contains(".jpeg") ||
                name.contains(".JPEG") || name.contains(".png") || name.contains(".PNG") || name.contains(
            ".gif"
        ) ||
                name.contains(".GIF") || name.contains(".bmp") || name.contains(".BMP"))
    }

    @Throws(IOException::class)
    fun getBitmap(selectedimg: Uri?, context: Context): Bitmap {
        val options = BitmapFactory.Options()
        // A sample size of 2 halves each side, so a 4000 by 3000 image decodes as 2000 by 1500,
        // using a quarter of the memory.
        options.inSampleSize = 2
        val parcelFileDescriptor = context.contentResolver.openAssetFileDescriptor(selectedimg!!, "r")
        // use closes the descriptor after decoding, even when decoding throws.
        return parcelFileDescriptor!!.use { BitmapFactory.decodeFileDescriptor(
            it.fileDescriptor,
            null,
            options
        ) }
    }

    @Throws(IOException::class)
    fun getBitmapFullQualify(selectedImg: Uri, context: Context): Bitmap {
        val options = BitmapFactory.Options()
        // No sampling is set, so the image decodes at full size with 8-bit channels.
        options.inPreferredConfig = Bitmap.Config.ARGB_8888
        val parcelFileDescriptor = context.contentResolver.openAssetFileDescriptor(selectedImg, "r")
        return parcelFileDescriptor.use { BitmapFactory.decodeFileDescriptor(
            it?.fileDescriptor,
            null,
            options
        ) }
    }

    fun getFolderName(name: String): String {
        val picturesDir =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        val f = File(picturesDir, name)
        if (!f.exists()) {
            // A failed mkdirs is reported as an empty string, not as an exception.
            if (!f.mkdirs()) {
                return ""
            }
        }
        return f.absolutePath
    }

    private val isSDAvailable: Boolean
        private get() {
            val state = Environment.getExternalStorageState()
            return state == Environment.MEDIA_MOUNTED
        }

    fun getNewFile(context: Context, folderName: String): File? {
        // Names are built from the current time to the second, so calls within the same second
        // into one folder give the same path.
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
        var path: String? = ""
        if (isSDAvailable) {
            // An empty folder name means the folder could not be made, and so no file is given.
            val folder = getFolderName(folderName)
            path = if (folder.isEmpty()) "" else
                (folder + File.separator + timeStamp
                        + ".png")
        } else {
            // Without mounted external storage, the file goes in the app's internal files
            // directory.
            val dir = context.filesDir.path
            path =
                dir + File.separator + timeStamp + ".png"
        }
        return if (TextUtils.isEmpty(path)) {
            null
        } else {
            File(path)
        }
    }

    fun bitMapToString(bitmap: Bitmap): String {
        val baos = ByteArrayOutputStream()
        // PNG is lossless and ignores the quality argument, so stringToBitMap restores the same
        // pixels.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos)
        val b: ByteArray = baos.toByteArray()
        return Base64.encodeToString(b, Base64.DEFAULT)
    }

    fun stringToBitMap(encodedString: String): Bitmap? {
        return  try {
            val encodeByte: ByteArray = Base64.decode(encodedString, Base64.DEFAULT)
            BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.size)
        } catch (e: java.lang.Exception) {
            e.message
            null
        }
    }

    fun brightness(bitmap: Bitmap, value: Int): Bitmap {
        val width = bitmap.width
        val height = bitmap.height
        val mBitmap = Bitmap.createBitmap(width, height, bitmap.config)
        for (x in 0 until width) {
            for (y in 0 until height) {
                // get pixel color
                val color = bitmap.getPixel(x, y)
                val A = Color.alpha(color)
                var R = Color.red(color)
                var G = Color.green(color)
                var B = Color.blue(color)

                // increase/decrease each channel
                R += value
                // Each channel is clamped to 0..255: 230 with value 40 becomes 255, and 20 with
                // value -40 becomes 0; alpha is kept unchanged.
                if (R > 255) {
                    R = 255
                } else if (R < 0) {
                    R = 0
                }
                G += value
                if (G > 255) {
                    G = 255
                } else if (G < 0) {
                    G = 0
                }
                B += value
                if (B > 255) {
                    B = 255
                } else if (B < 0) {
                    B = 0
                }

                // apply new pixel color to output bitmap
                mBitmap.setPixel(x, y, Color.argb(A, R, G, B))
            }
        }

        // return final image
        bitmap.recycle()
        return mBitmap
    }

    fun getBitmapAndDelete(uri: Uri, context: Context): Bitmap? {
        var bitmap: Bitmap? = null
        try {
            bitmap = getBitmaps(context, uri)
            // The delete runs only after the bitmap has loaded; if loading throws IOException, the
            // source is kept and null is returned.
            context.contentResolver.delete(uri, null, null)
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return bitmap
    }

    fun convertFilesToUris(listImage: List<MyShare>): ArrayList<Uri> {
        val uris = ArrayList<Uri>()
        for (i in listImage.indices) {
            val uri = Uri.fromFile(listImage[i].file)
            if (uri != null) {
                uris.add(uri)
            }
        }
        return uris
    }

    @Throws(IOException::class)
    private fun getFilePath(bitmap: Bitmap, fileName: String): String {
        var image = File(FolderUtils.tempFolder, fileName)
        while (image.exists()) {
            // Adds a random prefix from 0 to 999 until the name is free in the temp folder.
            image = File(FolderUtils.tempFolder, Random.nextInt(1000).toString() + fileName)
        }
        val fos = FileOutputStream(image)
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos)
        fos.flush()
        fos.close()
        return image.absolutePath
    }

    @Throws(IOException::class)
    fun getBitmaps(context: Context, uri: Uri): Bitmap {
        return MediaStore.Images.Media.getBitmap(context.contentResolver, uri)
    }

    fun getUri(context: Context, bitmap: Bitmap): Uri {
        val bytes = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes)
        // insertImage adds the bitmap to the shared media store and returns its content URI as a
        // string, which is parsed back into a Uri here.
        val path =
            MediaStore.Images.Media.insertImage(context.contentResolver, bitmap, "Title", null)
        return Uri.parse(path)
    }

    /**
     * PdfPreview uses this public form: it names the file by the current millisecond time and
     * retries with an added number while that name is taken.
     */
    fun getFilePath(bitmap: Bitmap): String {
        var image = File(
            FolderUtils.tempFolder,
            "temp " + System.currentTimeMillis() + ".png"
        )
        while (image.exists()) {
            val index = Random(1000).nextInt()
            image = File(
                FolderUtils.tempFolder,
                "temp " + System.currentTimeMillis() + " " + index + ".png"
            )
        }
        val fos = FileOutputStream(image)
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos)
        fos.flush()
        fos.close()
        return image.absolutePath
    }

    fun setBrightness(progress: Int): PorterDuffColorFilter {
        return if (progress >= 100) {
            // Example: progress 150 gives 255 * 50 / 100 = 127, a half-opaque white wash; progress
            // 100 gives alpha 0, which leaves the view unchanged.
            val value = 255 * (progress - 100) / 100
            PorterDuffColorFilter(Color.argb(value, 255, 255, 255), PorterDuff.Mode.SRC_OVER)
        } else {
            // Below 100 a black layer darkens the view: progress 50 gives alpha 127, and SRC_ATOP
            // keeps the tint within pixels already drawn.
            val value = 255 * (100 - progress) / 100
            PorterDuffColorFilter(Color.argb(value, 0, 0, 0), PorterDuff.Mode.SRC_ATOP)
        }
    }
}
