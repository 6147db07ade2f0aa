/*
 * Lets observers share a SignModel via MutableLiveData, whose value starts null.
 */
package com.norralix.pdfscannerfree.camscanner.ui.sign.viewmodels

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel

class SignedViewModel() : ViewModel() {
    var signModel = MutableLiveData<SignModel>()
}
