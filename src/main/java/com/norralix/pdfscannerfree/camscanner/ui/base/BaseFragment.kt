/*
 * Fragment base that calls the subclass's setupView once its view exists. It also owns one lazily
 * built loading dialog, toggled with showLoading and hideLoading, which is dismissed when the view
 * is destroyed so it cannot outlive the view.
 */
package com.norralix.pdfscannerfree.camscanner.ui.base

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.View
import com.norralix.pdfscannerfree.camscanner.ui.dialogs.LoadingDialog

abstract class BaseFragment : Fragment() {
    abstract fun setupView()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
    }

    fun requireView(): View = view ?: throw IllegalStateException("Fragment $this has no view yet")

    private var loadingDialog: LoadingDialog? = null

    fun showLoading() {
        if (loadingDialog == null) {
            // The dialog is built once, and only while a context is attached; with no context,
            // showLoading shows nothing.
            context?.let {
                loadingDialog = LoadingDialog(it)
                loadingDialog?.setCanceledOnTouchOutside(false)
            }
        }
        loadingDialog?.show()
    }

    fun hideLoading() {
        if (loadingDialog != null && loadingDialog?.isShowing!!) {
            loadingDialog?.dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        hideLoading()
    }

}
