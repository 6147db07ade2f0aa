/*
 * Holds the highlight editor's state as separate LiveData holders with no logic of its own; each
 * starts empty until a caller sets it, and as a ViewModel it outlives configuration changes.
 */
package com.norralix.pdfscannerfree.camscanner.ui.highlight.model

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import android.graphics.Bitmap

class HighlightModel : ViewModel() {
    val mBitmap: MutableLiveData<Bitmap> = MutableLiveData()
    val typeBrush: MutableLiveData<Int> = MutableLiveData()
    /**
     * Kept as a string because the binding adapter turns it into a color with Color.parseColor.
     */
    val colorBrush: MutableLiveData<String> = MutableLiveData()
    val colorGreen: MutableLiveData<Int> = MutableLiveData()
    val colorYellow: MutableLiveData<Int> = MutableLiveData()
    val colorRed: MutableLiveData<Int> = MutableLiveData()
    val erase: MutableLiveData<Int> = MutableLiveData()
}
