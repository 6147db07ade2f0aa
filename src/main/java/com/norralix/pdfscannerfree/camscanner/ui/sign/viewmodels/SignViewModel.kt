package com.norralix.pdfscannerfree.camscanner.ui.sign.viewmodels

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.ViewModel

import com.norralix.pdfscannerfree.camscanner.ui.sign.databases.Sign
import com.norralix.pdfscannerfree.camscanner.ui.sign.databases.SignRepository

/**
 * Holds no state; every call is passed straight to the repository.
 */
class SignViewModel(private val signRepository: SignRepository) : ViewModel() {
    fun getSign(stringId: String): LiveData<Sign> {
        return signRepository.getSign(stringId)
    }

    fun deleteSign(sign: Sign) {
        signRepository.deleteSign(sign)
    }

    /**
     * The list itself may be null, so observers must handle a null value as well as an empty list.
     */
    fun getSigns(): LiveData<List<Sign>?> {
        return signRepository.getSigns()
    }

    fun insertSign(sign: Sign) {
        signRepository.insertSign(sign)
    }
}
