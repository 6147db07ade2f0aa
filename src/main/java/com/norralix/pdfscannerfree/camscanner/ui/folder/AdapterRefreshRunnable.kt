package com.norralix.pdfscannerfree.camscanner.ui.folder

/**
 * Posted by SelectedAmountObserver after isSelecting is cleared, so the rows redraw without
 * selection.
 */
class AdapterRefreshRunnable(private val fragment: FolderFragment) : Runnable{
    override fun run() {
        //Refresh recyclerView when number files or folder selected is zero
        fragment.mAdapter.notifyDataSetChanged()
    }
}
