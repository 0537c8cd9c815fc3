/*
 * Wraps a StickyHeaderAdapter and passes each adapter call to it, while recording every row view
 * that getView hands out. getView pairs each view with its item id and files it under its header
 * id. It then hides the row if that header id is in the collapsed list. collapseHeader and
 * expandHeader only edit that list, so a row changes visibility only when getView next runs for
 * it.
 */
package cn.ixmetix.ghr.custom.stickylistviewheader;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

class StickyHeaderWrapperAdapter extends BaseAdapter implements StickyHeaderAdapter {

    private final StickyHeaderAdapter delegate;
    /**
     * One-to-one pairing of row view and item id. A recycled view bound to a new position replaces
     * its old pair, and an id shown by a new view drops the old view.
     */
    BidirectionalMap<View, Long> viewIdMap = new BidirectionalMap<View, Long>();
    /**
     * Header ids are narrowed to int before they are used as keys, here and in getHeaderViews, so
     * both sides match.
     */
    HeaderViewCache<Integer, View> headerViewCache = new HeaderViewCache<Integer, View>();
    //折叠的ids
    List<Long> collapsedIds = new ArrayList<Long>();

    StickyHeaderWrapperAdapter(StickyHeaderAdapter delegate) {
        this.delegate = delegate;
    }


    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        return delegate.getHeaderView(position, convertView, parent);
    }

    @Override
    public long getHeaderId(int position) {
        return delegate.getHeaderId(position);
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
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = delegate.getView(position, convertView, parent);

        // The stored value is the item id. getHeaderViewById and getHeaderIdForView read this same
        // map.
        viewIdMap.put(v, getItemId(position));
        headerViewCache.put((int) getHeaderId(position), v);

        // Visibility is set in both branches because a recycled convertView can arrive in either
        // state. A row whose header id is 3 stays GONE while 3 is in collapsedIds.
        if (collapsedIds.contains(getHeaderId(position))) {
            v.setVisibility(View.GONE);
        } else {
            v.setVisibility(View.VISIBLE);
        }

        return v;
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

    public List<View> getHeaderViews(long headerId) {
        return headerViewCache.get((int) headerId);
    }

    public boolean isCollapsed(long headerId) {
        return collapsedIds.contains(headerId);
    }

    public void expandHeader(long headerId) {
        if (isCollapsed(headerId)) {
            // headerId is boxed to Long, so this picks List.remove(Object) and removes by value,
            // not by index.
            collapsedIds.remove(headerId);
        }
    }

    public void collapseHeader(long headerId) {
        if (!isCollapsed(headerId)) {
            collapsedIds.add(headerId);
        }
    }

    public View getHeaderViewById(long headerId) {
        return viewIdMap.getKey(headerId);
    }

    public long getHeaderIdForView(View v) {
        // v must have passed through getView. Otherwise the lookup gives null, and unboxing it
        // throws NullPointerException.
        return viewIdMap.getValue(v);
    }
}
