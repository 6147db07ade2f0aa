// Stand-in for the drag-recyclerview library's ImpType: an item that may be a group with children.
package com.wonshinhyo.dragrecyclerview;

public interface ImpType {
    boolean getType();

    DragList<ImpType> getChilds();
}
