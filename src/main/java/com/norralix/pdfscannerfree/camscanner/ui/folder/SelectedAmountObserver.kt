package com.norralix.pdfscannerfree.camscanner.ui.folder

import android.arch.lifecycle.Observer
import android.util.Log
import android.widget.TextView

import com.norralix.pdfscannerfree.camscanner.R
import com.wonshinhyo.dragrecyclerview.DragRecyclerView

class SelectedAmountObserver(
    private val fragment: FolderFragment
) : Observer<Int>{

    override fun onChanged(count: Int?) {
        // This is read before any state change below, so it reflects the toolbar at the moment the
        // count arrives.
        val defaultSelect: Boolean = fragment.toolbarState.value == StateToolBar.SELECTED_NORMAL
                || fragment.toolbarState.value == StateToolBar.SELECTED_ALL
        //whether the toolbar is currently in a selected state

        if (defaultSelect) {
            //view showing amount of files selected change
            val view: TextView = fragment.view!!.findViewById(R.id.tvTitleSelected)
            val format = fragment.getString(R.string.amount_selected)
            // The title uses nbSelectedFile, not the incoming count.
            val amount = String.format(format, fragment.nbSelectedFile.value)
            view.text = amount
        }
        Log.e(fragment.TAG, "Selected amount change: $count")
        // A null count falls through to SELECTED_NORMAL.
        if (count != null && count == 0) {
            //if amount of file is zero => unSelect mode if it's selected amount mode
            if (defaultSelect) {
                fragment.backToStateBeforeSelected()
                if (fragment.mAdapter.isSelecting) {
                    fragment.mAdapter.isSelecting = false
                    // The refresh is posted to the list's message queue instead of running here.
                    fragment.view!!.findViewById<DragRecyclerView>(R.id.recyclerview)
                        .post(AdapterRefreshRunnable(fragment))
                }
            }
        } else if (count != null && count == fragment.data.size) {
            //when the number of files select equal total files
            fragment.changeToolBarState(StateToolBar.SELECTED_ALL)
        } else {
            //Change current state to selected amount state
            fragment.changeToolBarState(StateToolBar.SELECTED_NORMAL)
        }
    }
}
