/*
 * Small stand-in for the outside library SwipeActionAdapter (com.wdullaer.swipeactionadapter),
 * written for this project: no registry serves the library. It keeps only what the app calls.
 */
package com.wdullaer.swipeactionadapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.design.widget.FloatingActionButton;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;

/**
 * Wraps a list adapter so that each row can be dragged sideways. A drag shows the background
 * layout added for its direction; a release past a quarter of the row width is a near swipe
 * (-1 left, 1 right), past half of it a far swipe (-2, 2), and calls
 * {@link SwipeActionListener#onSwipe} when {@link SwipeActionListener#hasActions} allows it.
 * The row always slides back. Touches come from the ListView given to {@link #setListView}.
 */
public class SwipeActionAdapter extends BaseAdapter implements View.OnTouchListener {
    public interface SwipeActionListener {
        boolean hasActions(int position);
        /**
         * Never called in this stub, so a swiped row always slides back; in SwipeActionAdapter a
         * true answer makes the adapter animate the row out of the list.
         */
        boolean shouldDismiss(int position, int direction);
        void onSwipe(int[] positions, int[] directions);
    }

    private final BaseAdapter wrapped;
    private final SparseIntArray backgrounds = new SparseIntArray();
    private SwipeActionListener listener;
    private boolean dimBackgrounds;
    private ListView listView;
    private FloatingActionButton fab;
    // State of the current drag.
    private float downX, downY;
    private int downPosition = ListView.INVALID_POSITION;
    private SwipeRow row;
    private boolean swiping;

    public SwipeActionAdapter(BaseAdapter wrapped) {
        this.wrapped = wrapped;
        wrapped.registerDataSetObserver(new DataSetObserver() {
            @Override public void onChanged() { SwipeActionAdapter.super.notifyDataSetChanged(); }
            @Override public void onInvalidated() { SwipeActionAdapter.super.notifyDataSetInvalidated(); }
        });
    }

    /** When true a background shows faded until the drag passes the near threshold. */
    public void setDimBackgrounds(boolean dim) { dimBackgrounds = dim; }

    /** Listens to touches on listView; fab (may be null) hides during a drag. The third argument is unused. */
    public void setListView(ListView listView, FloatingActionButton fab, Object unused) {
        this.listView = listView;
        this.fab = fab;
        listView.setOnTouchListener(this);
    }

    /** Layout shown behind a row dragged in direction (-2, -1, 1 or 2). */
    public SwipeActionAdapter addBackground(int direction, int layoutId) {
        backgrounds.put(direction, layoutId);
        return this;
    }

    /** null turns swiping off. */
    public void setSwipeActionListener(SwipeActionListener listener) { this.listener = listener; }

    @Override public int getCount() { return wrapped.getCount(); }
    @Override public Object getItem(int position) { return wrapped.getItem(position); }
    @Override public long getItemId(int position) { return wrapped.getItemId(position); }
    @Override public boolean hasStableIds() { return wrapped.hasStableIds(); }
    @Override public int getItemViewType(int position) { return wrapped.getItemViewType(position); }
    @Override public int getViewTypeCount() { return wrapped.getViewTypeCount(); }
    @Override public boolean areAllItemsEnabled() { return wrapped.areAllItemsEnabled(); }
    @Override public boolean isEnabled(int position) { return wrapped.isEnabled(position); }
    // The wrapped adapter's observer (above) forwards the change to this adapter's observers.
    @Override public void notifyDataSetChanged() { wrapped.notifyDataSetChanged(); }
    @Override public void notifyDataSetInvalidated() { wrapped.notifyDataSetInvalidated(); }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SwipeRow holder = convertView instanceof SwipeRow ? (SwipeRow) convertView : new SwipeRow(parent.getContext());
        View content = wrapped.getView(position, holder.content, parent);
        if (content != holder.content) {
            if (holder.content != null) holder.removeView(holder.content);
            if (content.getParent() instanceof ViewGroup) ((ViewGroup) content.getParent()).removeView(content);
            holder.addView(content);
            holder.content = content;
        }
        holder.slide(0, 0);
        return holder;
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                swiping = false;
                row = null;
                downPosition = listView.pointToPosition((int) downX, (int) downY);
                if (listener == null || downPosition == ListView.INVALID_POSITION) return false;
                View child = listView.getChildAt(downPosition - listView.getFirstVisiblePosition());
                if (child instanceof SwipeRow) row = (SwipeRow) child;
                downPosition -= listView.getHeaderViewsCount();
                return false;
            case MotionEvent.ACTION_MOVE: {
                if (row == null || listener == null) return false;
                float dx = ev.getX() - downX;
                if (!swiping) {
                    int slop = ViewConfiguration.get(listView.getContext()).getScaledTouchSlop();
                    float dy = Math.abs(ev.getY() - downY);
                    if (Math.abs(dx) <= slop || Math.abs(dx) <= dy) {
                        if (dy > slop) row = null; // the list scrolls: no swipe in this gesture
                        return false;
                    }
                    swiping = true;
                    // Cancel the list's own press, long-press and scroll handling of this gesture.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    listView.onTouchEvent(cancel);
                    cancel.recycle();
                    if (listView.getParent() != null) listView.getParent().requestDisallowInterceptTouchEvent(true);
                    if (fab != null) fab.hide();
                }
                row.slide(dx, direction(dx));
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                if (!swiping) return false;
                float dx = ev.getX() - downX;
                boolean done = ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(dx) >= row.getWidth() / 4f;
                int dir = done ? direction(dx) : 0;
                row.slide(0, 0);
                row = null;
                swiping = false;
                if (fab != null) fab.show();
                if (dir != 0 && listener != null && downPosition >= 0 && downPosition < getCount()
                        && listener.hasActions(downPosition)) {
                    listener.onSwipe(new int[]{downPosition}, new int[]{dir});
                }
                return true;
            }
            default:
                return swiping;
        }
    }

    /** Direction of a drag by dx: far past half the row width, else near. */
    private int direction(float dx) {
        int sign = dx < 0 ? -1 : 1;
        return Math.abs(dx) >= row.getWidth() / 2f ? 2 * sign : sign;
    }

    /** A row: the background layouts (inflated when first needed, hidden) under the wrapped view. */
    private class SwipeRow extends FrameLayout {
        final View[] bgViews = new View[5]; // index: direction + 2
        View content;

        SwipeRow(Context context) {
            super(context);
        }

        /** Moves the content by dx and shows only the background of direction (0: none). */
        void slide(float dx, int direction) {
            if (content != null) content.setTranslationX(dx);
            int layoutId = backgrounds.get(direction, 0);
            if (direction != 0 && bgViews[direction + 2] == null && layoutId != 0) {
                View bg = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
                bg.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                addView(bg, 0);
                bgViews[direction + 2] = bg;
            }
            for (int i = 0; i < bgViews.length; i++) {
                if (bgViews[i] == null) continue;
                boolean shown = direction != 0 && i == direction + 2;
                bgViews[i].setVisibility(shown ? VISIBLE : GONE);
                bgViews[i].setAlpha(dimBackgrounds && Math.abs(dx) < getWidth() / 4f ? 0.4f : 1f);
            }
        }
    }
}
