/*
 * Each factory call looks up the repository through SignRepository.getInstance over the dao from
 * SignDatabase.getInstance. It passes the application context rather than the caller's context.
 * providerSignatureViewModelFactory also passes its sign id through to the factory it builds.
 */
package com.norralix.pdfscannerfree.camscanner.helpers

import android.content.Context

import com.norralix.pdfscannerfree.camscanner.ui.sign.databases.SignDatabase
import com.norralix.pdfscannerfree.camscanner.ui.sign.databases.SignRepository
import com.norralix.pdfscannerfree.camscanner.ui.sign.viewmodels.SignViewModelFactory
import com.norralix.pdfscannerfree.camscanner.ui.sign.viewmodels.SignatureViewModelFactory

/**
 * Creates the sign repository and the view model factories built on it.
 */
object InjectorUtils {

    private fun getSigsRepository(context: Context) = SignRepository.getInstance(
            SignDatabase.getInstance(context.applicationContext).signDao()

    )

    fun providerSignViewModelFactory(context: Context): SignViewModelFactory {
        return SignViewModelFactory(getSigsRepository(context))
    }

    fun providerSignatureViewModelFactory(context: Context, signId: String): SignatureViewModelFactory {
        return SignatureViewModelFactory(getSigsRepository(context), signId)
    }
}
