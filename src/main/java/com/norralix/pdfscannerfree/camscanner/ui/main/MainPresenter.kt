/*
 * Presenter that registers itself with its view on construction and holds no other logic.
 */
package com.norralix.pdfscannerfree.camscanner.ui.main

class MainPresenter(v: MainFragmentContract.View) : MainFragmentContract.Presenter {
    private var mView: MainFragmentContract.View? = v

    init {
        mView!!.setPresenter(this)
    }

}
