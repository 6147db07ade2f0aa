// Stand-in for the drag-recyclerview library's DragAdapter: item clicks and long clicks to a SimpleClickListener, and dragging (by the handle view or by long press, through ItemTouchHelper) reported to onMove and onDrop.
package com.wonshinhyo.dragrecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.MotionEvent;
import android.view.View;

public abstract class DragAdapter<VH extends DragHolder> extends RecyclerView.Adapter<VH> {
    private final Context context;
    private final DragList<? extends ImpType> items;
    protected SimpleClickListener mClickListener;
    protected SimpleDragListener mDragListener;
    private boolean handleDragEnabled;
    private boolean longPressDragEnabled;
    private boolean swipeEnabled;
    private int handleId;
    private final ItemTouchHelper touchHelper = new ItemTouchHelper(new DragCallback());
    /** Where the dragged item and the item it last moved over now are: the pair onDrop gets on release. */
    private int dropFrom = RecyclerView.NO_POSITION;
    private int dropTo = RecyclerView.NO_POSITION;

    public DragAdapter(Context context, DragList<? extends ImpType> items) {
        this.context = context;
        this.items = items;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public boolean isHandleDragEnabled() {
        return handleDragEnabled;
    }

    public void setHandleDragEnabled(boolean enabled) {
        handleDragEnabled = enabled;
    }

    public boolean isLongPressDragEnabled() {
        return longPressDragEnabled;
    }

    public void setLongPressDragEnabled(boolean enabled) {
        longPressDragEnabled = enabled;
    }

    public boolean isSwipeEnabled() {
        return swipeEnabled;
    }

    public void setSwipeEnabled(boolean enabled) {
        swipeEnabled = enabled;
    }

    /** The id of the view inside each item that starts a drag when touched. */
    public void setHandleId(int handleId) {
        this.handleId = handleId;
    }

    public void setOnItemClickListener(SimpleClickListener listener) {
        mClickListener = listener;
    }

    public void setOnItemDragListener(SimpleDragListener listener) {
        mDragListener = listener;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        touchHelper.attachToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        touchHelper.attachToRecyclerView(null);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        holder.itemView.setOnClickListener(v -> {
            int p = holder.getAdapterPosition();
            if (mClickListener != null && p != RecyclerView.NO_POSITION) mClickListener.onItemClick(v, p);
        });
        holder.itemView.setOnLongClickListener(v -> {
            int p = holder.getAdapterPosition();
            if (mClickListener == null || p == RecyclerView.NO_POSITION) return false;
            mClickListener.onItemLongClick(v, p);
            return true;
        });
        View handle = handleId != 0 ? holder.itemView.findViewById(handleId) : null;
        if (handle != null) {
            handle.setOnTouchListener((v, event) -> {
                if (!handleDragEnabled || event.getActionMasked() != MotionEvent.ACTION_DOWN) return false;
                touchHelper.startDrag(holder);
                return true;
            });
        }
    }

    /** The item at fromPosition is dragged over the one at toPosition. */
    public void onMove(int fromPosition, int toPosition) {
        if (mDragListener != null) mDragListener.onMove(fromPosition, toPosition);
    }

    /** The item at fromPosition is released on the one at toPosition. */
    public void onDrop(int fromPosition, int toPosition) {
        if (mDragListener != null) mDragListener.onDrop(fromPosition, toPosition);
    }

    private class DragCallback extends ItemTouchHelper.Callback {
        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder holder) {
            // No swipe directions: the callers handle no swipe.
            return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
        }

        @Override
        public boolean isLongPressDragEnabled() {
            return longPressDragEnabled;
        }

        @Override
        public boolean isItemViewSwipeEnabled() {
            return swipeEnabled;
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder dragged, RecyclerView.ViewHolder target) {
            int from = dragged.getAdapterPosition(), to = target.getAdapterPosition();
            if (from == RecyclerView.NO_POSITION || to == RecyclerView.NO_POSITION) return false;
            DragAdapter.this.onMove(from, to);
            // The adapter may have moved the item (positions are read again) or refused to.
            dropFrom = dragged.getAdapterPosition();
            dropTo = target.getAdapterPosition();
            return dropFrom != from;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder holder, int direction) {
        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder holder) {
            super.clearView(recyclerView, holder);
            int from = dropFrom, to = dropTo;
            dropFrom = dropTo = RecyclerView.NO_POSITION;
            if (from != RecyclerView.NO_POSITION && to != RecyclerView.NO_POSITION) {
                recyclerView.post(() -> DragAdapter.this.onDrop(from, to));
            }
        }
    }
}
