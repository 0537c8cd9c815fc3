/*
 * Wraps each row the delegate produces in a RowWrapper and adds the delegate's header view on top
 * when the row starts a section. Every other adapter call is forwarded unchanged. Section starts
 * come from comparing the header ids of neighbouring positions, so rows sharing a header id must
 * be contiguous in the delegate's data.
 */
package cn.ixmetix.ghr.custom.stickylistviewheader;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

/**
 * 包装StickyHeaderAdapter给ListView用：所有调用交给被包装的adapter，只是每个分组的第一行在条目上方
 * 带上该组的头部。行号与被包装的adapter一致，点击和setSelection的位置因此不用换算。
 */
class StickyBaseAdapter extends BaseAdapter implements StickyHeaderAdapter {

    private final Context context;
    final StickyHeaderAdapter delegate;

    StickyBaseAdapter(Context context, StickyHeaderAdapter delegate) {
        this.context = context;
        this.delegate = delegate;
    }

    /**
     * 该行是不是所在分组的第一行
     */
    boolean isSectionStart(int position) {
        // Position 0 always starts a section, and after that any change of id does. For example,
        // ids 1, 1, 2 make positions 0 and 2 starts. An id that comes back later starts a new
        // section again.
        return position == 0 || delegate.getHeaderId(position) != delegate.getHeaderId(position - 1);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled wrapper still holds the item and header views from its last use, and these
        // are handed back to the delegate as its convertView.
        RowWrapper row = convertView instanceof RowWrapper ? (RowWrapper) convertView : new RowWrapper(context);
        View item = delegate.getView(position, row.item, row);
        // A row that does not start a section gets no header, but the wrapper still keeps its old
        // header reference.
        View header = isSectionStart(position) ? delegate.getHeaderView(position, row.header, row) : null;
        row.update(item, header);
        return row;
    }

    @Override
    public long getHeaderId(int position) {
        return delegate.getHeaderId(position);
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        return delegate.getHeaderView(position, convertView, parent);
    }

    @Override
    public boolean areAllItemsEnabled() {
        return delegate.areAllItemsEnabled();
    }

    @Override
    public boolean isEnabled(int position) {
        return delegate.isEnabled(position);
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        // Observers go to the delegate, so the delegate's own change notifications reach the
        // ListView without this wrapper relaying them.
        delegate.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        delegate.unregisterDataSetObserver(observer);
    }

    @Override
    public int getCount() {
        return delegate.getCount();
    }

    @Override
    public Object getItem(int position) {
        return delegate.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return delegate.getItemId(position);
    }

    @Override
    public boolean hasStableIds() {
        return delegate.hasStableIds();
    }

    @Override
    public int getItemViewType(int position) {
        return delegate.getItemViewType(position);
    }

    @Override
    public int getViewTypeCount() {
        return delegate.getViewTypeCount();
    }

    @Override
    public boolean isEmpty() {
        return delegate.isEmpty();
    }

    /**
     * 一行：可选的分组头部在上，条目在下。不显示的头部也留着，下次复用。
     */
    static class RowWrapper extends LinearLayout {
        View item;
        View header;

        RowWrapper(Context context) {
            super(context);
            setOrientation(VERTICAL);
        }

        void update(View item, View header) {
            // Clearing first is needed because the same wrapper may have shown a header for an
            // earlier position.
            removeAllViews();
            this.item = item;
            if (header != null) {
                this.header = header;
                addView(header);
            }
            // The item is added last so that the header, when present, sits above it in the
            // vertical layout.
            addView(item);
        }
    }
}
