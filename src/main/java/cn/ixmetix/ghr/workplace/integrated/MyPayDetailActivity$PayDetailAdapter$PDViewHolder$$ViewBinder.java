/*
 * Fills and clears the two text fields of one pay-detail row holder. The binding keeps the holder
 * as its target until unbind nulls the label and value fields. After that, any further unbind
 * throws.
 */
package cn.ixmetix.ghr.workplace.integrated;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.ixmetix.ghr.R;

public class MyPayDetailActivity$PayDetailAdapter$PDViewHolder$$ViewBinder<T extends MyPayDetailActivity.PayDetailAdapter.PDViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new PDViewHolderBinding<>(target, finder, source);
  }

  protected static class PDViewHolderBinding<T extends MyPayDetailActivity.PayDetailAdapter.PDViewHolder> implements Unbinder {
    protected T target;

    protected PDViewHolderBinding(T target, Finder finder, Object source) {
      this.target = target;

      // Both views are required lookups typed as TextView, so a row layout without either id
      // cannot be bound.
      target.textViewIPDTitle = finder.findRequiredViewAsType(source, R.id.textView_IPD_title, "field 'textViewIPDTitle'", TextView.class);
      target.textViewIPDNum = finder.findRequiredViewAsType(source, R.id.textView_IPD_num, "field 'textViewIPDNum'", TextView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // Clearing twice is refused, which keeps each binding to exactly one bind and one unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.textViewIPDTitle = null;
      target.textViewIPDNum = null;

      this.target = null;
    }
  }
}
