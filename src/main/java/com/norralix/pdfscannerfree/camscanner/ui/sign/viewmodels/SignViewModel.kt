/*
 * Exposes reading, inserting and deleting of Sign records to the UI, passing every call straight
 * to the SignRepository given at construction.
 */
package com.norralix.pdfscannerfree.camscanner.ui.sign.viewmodels

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.ViewModel

import com.norralix.pdfscannerfree.camscanner.ui.sign.databases.Sign
import com.norralix.pdfscannerfree.camscanner.ui.sign.databases.SignRepository

class SignViewModel(private val signRepository: SignRepository) : ViewModel() {
    /**
     * Looks the sign up by its string id; the result arrives through the returned LiveData.
     */
    fun getSign(stringId: String): LiveData<Sign> {
        return signRepository.getSign(stringId)
    }

    fun deleteSign(sign: Sign) {
        signRepository.deleteSign(sign)
    }

    /**
     * Room gives the whole table as a list, empty when no sign is saved.
     */
    val signs: LiveData<List<Sign>> get() {
        return signRepository.getSigns()
    }

    fun insertSign(sign: Sign) {
        signRepository.insertSign(sign)
    }
}
