// Stand-in for the drag-recyclerview library's DragList: the list an adapter shows.
package com.wonshinhyo.dragrecyclerview;

import java.util.ArrayList;

public class DragList<T> extends ArrayList<T> {
}
