/*
 * Fragment base that makes each subclass supply its own back-press handling.
 */
package com.norralix.pdfscannerfree.camscanner.ui.base

abstract class BaseBackFragment :BaseFragment(){
    abstract fun onBackPress()
}
