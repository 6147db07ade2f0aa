// Stand-in for the drag-recyclerview library's SimpleDragListener: an item moved over another, and dropped on one.
package com.wonshinhyo.dragrecyclerview;

public class SimpleDragListener {
    public void onMove(int fromPosition, int toPosition) {
    }

    public void onDrop(int fromPosition, int toPosition) {
    }
}
