/*
 * Wraps the two constructor strings in MutableLiveData so observers can watch them; both are set
 * once in init and can be replaced later.
 */
package com.norralix.pdfscannerfree.camscanner.ui.editimage.model

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel

class EditViewModel (timeInfo: String, numberImage: String):ViewModel(){
    var timeInfor: MutableLiveData<String> = MutableLiveData()
    var numberImage: MutableLiveData<String> = MutableLiveData()

    init {
        timeInfor.value = timeInfo
        this.numberImage.value = numberImage
    }
}
