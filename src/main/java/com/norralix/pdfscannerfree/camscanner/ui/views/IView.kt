/*
 * A view implementing this receives its presenter of type P.
 */
package com.norralix.pdfscannerfree.camscanner.ui.views

interface IView<P> {
    fun setPresenter(presenter: P)
}
