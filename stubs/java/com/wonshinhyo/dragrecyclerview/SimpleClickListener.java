// Stand-in for the drag-recyclerview library's SimpleClickListener: item click and long click, both optional.
package com.wonshinhyo.dragrecyclerview;

import android.view.View;

public class SimpleClickListener {
    public void onItemClick(View view, int position) {
    }

    public void onItemLongClick(View view, int position) {
    }
}
