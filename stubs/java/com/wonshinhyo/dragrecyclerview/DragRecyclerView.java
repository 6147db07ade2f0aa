// Stand-in for the drag-recyclerview library's DragRecyclerView: the RecyclerView that a DragAdapter attaches its drag handling to.
package com.wonshinhyo.dragrecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class DragRecyclerView extends RecyclerView {
    public DragRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
