/*
 * Measures a RecyclerView grid so it can size itself to its content, by measuring items one by one
 * through the recycler in onMeasure. measureChild measures each item into the shared childSize
 * array, onMeasure adds up the sizes of the row or column leaders, and an EXACTLY spec then
 * overrides the computed side. The final size is passed to setMeasuredDimension and also kept in
 * measuredWidth and measuredHeight for callers to read afterwards.
 */
package cn.ixmetix.ghr.custom;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class FullyGridLayoutManager extends GridLayoutManager {

    private int measuredWidth = 0;
    private int measuredHeight = 0;
    /**
     * Reused for every item: slot 0 is width and slot 1 is height, both including margins. If
     * measuring an item fails or yields no view, the slots keep the previous item's values, or 0
     * before any item.
     */
    private int[] childSize = new int[2];

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }


    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }


    public int getMeasuredWidth() {
        return measuredWidth;
    }

    public void setMeasuredWidth(int measuredWidth) {
        this.measuredWidth = measuredWidth;
    }

    public int getMeasuredHeight() {
        return measuredHeight;
    }

    public void setMeasuredHeight(int measuredHeight) {
        this.measuredHeight = measuredHeight;
    }

    //复写onMeasure方法
    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {

        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);
        int width = 0;
        int height = 0;
        // With zero items the loop does nothing, and both sides stay 0 unless a spec is EXACTLY.
        int count = getItemCount();
        int span = getSpanCount();
        // Only the first item of each row or column (i % span == 0) adds to the stacked side. The
        // other side comes from item 0. Example: vertical, span 3, 7 items gives rows at 0, 3 and
        // 6, so height is the sum of the heights of items 0, 3 and 6. childSize holds item i's
        // size.
        for (int i = 0; i < count; i++) {
            measureChild(recycler, i, View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), childSize);
            //水平方向
            if (getOrientation() == RecyclerView.HORIZONTAL) {
                if (i % span == 0) {
                    width = width + childSize[0];
                }
                if (i == 0) {
                    height = childSize[1];
                }
            } else {//垂直方向
                if (i % span == 0) {
                    height = height + childSize[1];
                }
                if (i == 0) {
                    width = childSize[0];
                }
            }

        }
        //高度和宽度确定
        switch (widthMode) {
            case View.MeasureSpec.EXACTLY://match_parent  , accurate
                width = widthSize;
            case View.MeasureSpec.AT_MOST://wrap_content
            case View.MeasureSpec.UNSPECIFIED:

                break;
        }

        switch (heightMode) {
            case View.MeasureSpec.EXACTLY://match_parent  , accurate
                height = heightSize;
            case View.MeasureSpec.AT_MOST://wrap_content
            case View.MeasureSpec.UNSPECIFIED:
                break;
        }

        setMeasuredHeight(height);
        setMeasuredWidth(width);
        setMeasuredDimension(width, height);
    }

    private void measureChild(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec,
                              int[] dimensions) {
        //因为 getViewForPostion 会抛出异常
        if (position >= getItemCount())
            return;

        try {
            final View view = recycler.getViewForPosition(position);
            if (view != null) {
                RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
                int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
                        getPaddingLeft() + getPaddingRight(), p.width);
                int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
                        getPaddingTop() + getPaddingBottom(), p.height);
                view.measure(childWidthSpec, childHeightSpec);
                // Margins are added on top of the measured size, so a 100 px item with 8 px
                // margins on each side counts as 116.
                dimensions[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
                dimensions[1] = view.getMeasuredHeight() + p.bottomMargin + p.topMargin;
                // Hands the view back so the recycler can reuse it.
                recycler.recycleView(view);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
