/*
 * Adds section indexing to a sticky-header adapter by handing every SectionIndexer call to the
 * wrapped delegate.
 */
package cn.ixmetix.ghr.custom.stickylistviewheader;

import android.content.Context;
import android.widget.SectionIndexer;

class IndexedStickyAdapter extends StickyBaseAdapter implements SectionIndexer {

    SectionIndexer indexer;

    IndexedStickyAdapter(Context context, StickyHeaderAdapter delegate) {
        super(context, delegate);
        // Construction needs a delegate that also implements SectionIndexer, or this cast throws
        // ClassCastException.
        indexer = (SectionIndexer) delegate;
    }

    @Override
    public int getPositionForSection(int section) {
        return indexer.getPositionForSection(section);
    }

    @Override
    public int getSectionForPosition(int position) {
        return indexer.getSectionForPosition(position);
    }

    @Override
    public Object[] getSections() {
        return indexer.getSections();
    }

}
