// Stand-in for the drag-recyclerview library's DragHolder: a view holder with an item type.
package com.wonshinhyo.dragrecyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DragHolder extends RecyclerView.ViewHolder {
    public DragHolder(View itemView) {
        super(itemView);
    }

    public int getItemType() {
        return 0;
    }
}
