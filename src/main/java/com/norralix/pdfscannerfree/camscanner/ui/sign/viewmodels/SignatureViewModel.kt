/*
 * Holds the id of one sign, fixed at construction, and lets the UI observe that sign through the
 * repository.
 */
package com.norralix.pdfscannerfree.camscanner.ui.sign.viewmodels

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.ViewModel

import com.norralix.pdfscannerfree.camscanner.ui.sign.databases.Sign
import com.norralix.pdfscannerfree.camscanner.ui.sign.databases.SignRepository

class SignatureViewModel(
    private val signRepository: SignRepository,
    private val idSign: String
) : ViewModel() {
    /**
     * Asks the repository anew on each call.
     */
    fun getSign(): LiveData<Sign> {
        return signRepository.getSign(idSign)
    }
}
