/*
 * Lets a ViewModelProvider build a SignatureViewModel tied to one repository and one sign id, both
 * passed to this factory's constructor.
 */
package com.norralix.pdfscannerfree.camscanner.ui.sign.viewmodels

import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider

import com.norralix.pdfscannerfree.camscanner.ui.sign.databases.SignRepository

class SignatureViewModelFactory(private val signRepository: SignRepository, private val signId: String) :
    ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Each created model receives the same id.
        return SignatureViewModel(signRepository,signId) as T
    }
}
