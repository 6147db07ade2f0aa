package com.norralix.pdfscannerfree.camscanner.interfaces

interface INextFragment {
    /**
     * Asks the host to move on to the screen named by type.
     */
    fun onClickNextFragment(type: String?)
}
