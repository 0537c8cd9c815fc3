/*
 * Fills a sticky header holder's single text view from the header view and returns an unbinder
 * that clears it. The view is required and must be a TextView. unbind nulls the field and the
 * target, so a second call throws IllegalStateException.
 */
package cn.ixmetix.ghr.namelist;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.ixmetix.ghr.R;

public class MyContactAdapter$StickHeaderViewHolder$$ViewBinder<T extends cn.ixmetix.ghr.namelist.MyContactAdapter.StickHeaderViewHolder>
    implements butterknife.internal.ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new StickHeaderViewHolderUnbinder<>(target, finder, source);
  }

  protected static class StickHeaderViewHolderUnbinder<T extends cn.ixmetix.ghr.namelist.MyContactAdapter.StickHeaderViewHolder>
      implements Unbinder {
    protected T target;

    protected StickHeaderViewHolderUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Looked up once per inflated header. Recycled headers reuse the holder stored in the view's
      // tag.
      target.textViewStickListHeader = finder.findRequiredViewAsType(source, R.id.textView_stickListHeader, "field 'textViewStickListHeader'", TextView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.textViewStickListHeader = null;

      this.target = null;
    }
  }
}
