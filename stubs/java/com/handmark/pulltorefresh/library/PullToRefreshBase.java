/*
 * Stand-in for the PullToRefresh library (com.handmark.pulltorefresh): the base of a view that
 * wraps a scrollable view and reports "pull down to refresh" and "pull up to load more". It hands
 * the pull-down on to the support library's SwipeRefreshLayout (its spinner and gesture) and
 * notices the pull-up itself: an upward drag while the wrapped view can scroll no further down.
 * Only the members the app calls are here.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public abstract class PullToRefreshBase<T extends View> extends FrameLayout {

    /** Which pulls start a refresh. */
    public enum Mode {
        /** Only pulling down from the start of the list. */
        PULL_FROM_START,
        /** Pulling down from the start and pulling up past the end. */
        BOTH
    }

    /** One callback for a pull-down refresh. */
    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    /** Separate callbacks for pull-down and pull-up. */
    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final SwipeRefreshLayout swipeLayout;
    private final T refreshableView;
    private final int touchSlop;
    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener<T> onRefreshListener;
    private OnRefreshListener2<T> onRefreshListener2;
    /** True from a pull (down or up) until onRefreshComplete. */
    private boolean refreshing;
    private float downY;
    private boolean pullUpFired;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        swipeLayout = new SwipeRefreshLayout(context);
        refreshableView = createRefreshableView(context, attrs);
        swipeLayout.addView(refreshableView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(swipeLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        swipeLayout.setOnRefreshListener(this::onPullDown);
    }

    /** Builds the wrapped scrollable view. */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public T getRefreshableView() {
        return refreshableView;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
        onRefreshListener2 = null;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        onRefreshListener2 = listener;
        onRefreshListener = null;
    }

    /** Ends the refresh started by a pull: hides the spinner and allows the next pull. */
    public void onRefreshComplete() {
        refreshing = false;
        swipeLayout.setRefreshing(false);
    }

    /** SwipeRefreshLayout reports a pull-down. */
    private void onPullDown() {
        refreshing = true;
        if (onRefreshListener2 != null) {
            onRefreshListener2.onPullDownToRefresh(this);
        } else if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        } else {
            onRefreshComplete();
        }
    }

    /** An upward drag past the end of the wrapped view, in mode BOTH. The spinner shows too. */
    private void onPullUp() {
        if (onRefreshListener2 == null) return;
        refreshing = true;
        // The spinner shows at the top, from SwipeRefreshLayout; the library shows its pull-up
        // loading indicator in a footer below the list instead.
        swipeLayout.setRefreshing(true);
        onRefreshListener2.onPullUpToRefresh(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pullUpFired = false;
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // Finger moved up by more than the slop while the list is already at its end.
                if (mode == Mode.BOTH && !refreshing && !pullUpFired
                        && downY - ev.getY() > touchSlop
                        && !refreshableView.canScrollVertically(1)) {
                    pullUpFired = true;
                    onPullUp();
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
