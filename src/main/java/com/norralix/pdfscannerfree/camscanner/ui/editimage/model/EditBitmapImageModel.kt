/*
 * Holds observable bitmaps for image editing (original, filtered, grey and willow versions) plus
 * an integer progress value, all kept across configuration changes by ViewModel.
 */
package com.norralix.pdfscannerfree.camscanner.ui.editimage.model

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import android.graphics.Bitmap

class EditBitmapImageModel : ViewModel(){
    val mOriginBitmap = MutableLiveData<Bitmap>()
    val mFilterBitmap = MutableLiveData<Bitmap>()
    val mGreyBitmap   = MutableLiveData<Bitmap>()
    var mWillowBitmap: MutableLiveData<Bitmap>  = MutableLiveData()
    var mProgress : MutableLiveData<Int> = MutableLiveData()
}
