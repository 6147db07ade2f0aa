/*
 * Supplies a ViewModelProvider with a SignViewModel bound to the given repository.
 */
package com.norralix.pdfscannerfree.camscanner.ui.sign.viewmodels

import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider

import com.norralix.pdfscannerfree.camscanner.ui.sign.databases.SignRepository

class SignViewModelFactory(private val repository: SignRepository) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Every request yields a new SignViewModel sharing this one repository.
        return SignViewModel(repository) as T
    }
}
