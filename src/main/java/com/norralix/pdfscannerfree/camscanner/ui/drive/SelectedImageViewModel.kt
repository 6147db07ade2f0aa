/*
 * Keeps the selected images as a LiveData list of strings, held across configuration changes by
 * AndroidViewModel.
 */
package com.norralix.pdfscannerfree.camscanner.ui.drive

import android.app.Application
import android.arch.lifecycle.AndroidViewModel
import android.arch.lifecycle.MutableLiveData

class SelectedImageViewModel(application: Application) : AndroidViewModel(application) {

    val selectedImages = MutableLiveData<ArrayList<String>>()
}
