/*
 * Pairs the main screen's view and presenter through the shared IView and IPresenter contracts,
 * and the view must supply the list of MyFileImage entries it shows.
 */
package com.norralix.pdfscannerfree.camscanner.ui.main

import com.norralix.pdfscannerfree.camscanner.ui.gallery.model.MyFileImage
import com.norralix.pdfscannerfree.camscanner.ui.views.IPresenter
import com.norralix.pdfscannerfree.camscanner.ui.views.IView

interface MainFragmentContract {
    interface View : IView<Presenter> {
        fun getListPathImage(): List<MyFileImage>
    }

    interface Presenter : IPresenter
}
