/*
 * Holds a fixed list of MyShare items as lifecycle-aware ViewModel state.
 */
package com.norralix.pdfscannerfree.camscanner.ui.share.viewmodel

import android.arch.lifecycle.ViewModel

import com.norralix.pdfscannerfree.camscanner.ui.share.MyShare

class ShareViewModel(
    val list: List<MyShare>
) : ViewModel()
