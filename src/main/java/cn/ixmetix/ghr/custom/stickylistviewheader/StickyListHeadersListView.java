/*
 * Stacks a ListView with a container over its top that holds one header view. Every scroll
 * callback and every data change calls updatePinnedHeader. That method reads the header id of the
 * first visible row and asks the adapter for a header view only when the id has changed, passing
 * the previous view back as convertView. It then shifts the container up as the next section's
 * first row reaches it. pinnedHeaderId caches the shown id and is reset to null whenever the
 * adapter or its data changes, so the header is rebuilt even when the id stays the same.
 */
package cn.ixmetix.ghr.custom.stickylistviewheader;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.SectionIndexer;

/**
 * 带悬停头部的列表：里面是一个ListView，每个分组的第一行上方显示该组头部，
 * 列表顶部固定显示当前分组的头部，下一组的头部滚上来时把它顶出去。
 */
public class StickyListHeadersListView extends FrameLayout {

    private final ListView listView;
    /**
     * 固定在顶部的头部的容器
     */
    private final FrameLayout pinnedContainer;
    private StickyBaseAdapter adapter;
    private View pinnedHeader;
    /**
     * Boxed so that null can mean no header has been built yet.
     */
    private Long pinnedHeaderId;

    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // Content under the same header id may have changed, so the cached id is cleared to
            // force a rebuild.
            pinnedHeaderId = null;
            updatePinnedHeader();
        }

        @Override
        public void onInvalidated() {
            pinnedHeaderId = null;
            updatePinnedHeader();
        }
    };

    public StickyListHeadersListView(Context context) {
        this(context, null);
    }

    public StickyListHeadersListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        listView = new ListView(context);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pinnedContainer = new FrameLayout(context);
        // Hidden until updatePinnedHeader finds rows to show. It is added after the list so it
        // draws on top of it.
        pinnedContainer.setVisibility(GONE);
        addView(pinnedContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                updatePinnedHeader();
            }
        });
    }

    /**
     * 同时实现SectionIndexer的adapter，包装后仍可按分组索引
     */
    public void setAdapter(StickyHeaderAdapter stickyAdapter) {
        if (adapter != null) {
            // Detaches from the previous wrapper so its data changes stop updating this view.
            adapter.unregisterDataSetObserver(dataObserver);
        }
        adapter = stickyAdapter instanceof SectionIndexer
                ? new IndexedStickyAdapter(getContext(), stickyAdapter)
                : new StickyBaseAdapter(getContext(), stickyAdapter);
        adapter.registerDataSetObserver(dataObserver);
        pinnedHeaderId = null;
        listView.setAdapter(adapter);
        // Sets the header for the new data right away instead of waiting for a scroll callback.
        updatePinnedHeader();
    }

    /**
     * position与adapter的行号一致
     */
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }

    public void setSelection(int position) {
        listView.setSelection(position);
    }

    /**
     * 按第一个可见行更新顶部的头部，并在下一组的第一行接近顶部时把头部往上推
     */
    private void updatePinnedHeader() {
        if (adapter == null || adapter.getCount() == 0) {
            pinnedContainer.setVisibility(GONE);
            return;
        }
        // The clamp keeps getHeaderId from being asked for a row past the end of the data.
        int first = Math.min(listView.getFirstVisiblePosition(), adapter.getCount() - 1);
        long headerId = adapter.getHeaderId(first);
        // The null check comes first, because comparing against a null Long would unbox it and
        // throw.
        if (pinnedHeaderId == null || pinnedHeaderId != headerId) {
            View header = adapter.getHeaderView(first, pinnedHeader, pinnedContainer);
            // Only a different view object has to be swapped in. A convertView that the adapter
            // refilled is already in the container.
            if (header != pinnedHeader) {
                pinnedContainer.removeAllViews();
                pinnedContainer.addView(header);
                pinnedHeader = header;
            }
            pinnedHeaderId = headerId;
        }
        pinnedContainer.setVisibility(VISIBLE);

        float offset = 0;
        int next = first + 1;
        // Children are indexed from the first visible position, so child 1 shows position first +
        // 1.
        View nextRow = listView.getChildAt(1);
        if (nextRow != null && next < adapter.getCount() && adapter.isSectionStart(next)) {
            int headerHeight = pinnedContainer.getHeight();
            if (nextRow.getTop() < headerHeight) {
                // A negative offset pushes the header up by the amount of the overlap. For
                // example, with a 60 px header and the next row's top at 45, the offset is -15.
                offset = nextRow.getTop() - headerHeight;
            }
        }
        // Set to 0 when there is no push, so a header pushed earlier returns to its place.
        pinnedContainer.setTranslationY(offset);
    }
}
