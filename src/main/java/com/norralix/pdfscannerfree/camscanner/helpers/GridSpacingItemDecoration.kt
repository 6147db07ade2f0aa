package com.norralix.pdfscannerfree.camscanner.helpers

import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View

/**
 * Even spacing for a grid of spanCount columns: spacing between items and around the edges,
 * shared out so every column keeps the same width.
 */
class GridSpacingItemDecoration(private val spanCount: Int, private val spacing: Int) :
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val column = position % spanCount
        outRect.left = spacing - column * spacing / spanCount
        outRect.right = (column + 1) * spacing / spanCount
        if (position < spanCount) outRect.top = spacing
        outRect.bottom = spacing
    }
}
