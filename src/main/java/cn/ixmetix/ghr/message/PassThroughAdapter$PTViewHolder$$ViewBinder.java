/*
 * Binds a PTViewHolder's ten row views for ButterKnife. bind returns an unbinder whose constructor
 * finds each view by id in source, checks it against the given class and stores it in the holder's
 * field. unbind sets all of those fields back to null and clears its own target. No click
 * listeners are attached here; the holder sets its own on the row view.
 */
package cn.ixmetix.ghr.message;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.ixmetix.ghr.R;

public class PassThroughAdapter$PTViewHolder$$ViewBinder<T extends PassThroughAdapter.PTViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new PTViewHolderUnbinder<>(target, finder, source);
  }

  protected static class PTViewHolderUnbinder<T extends PassThroughAdapter.PTViewHolder> implements Unbinder {
    /**
     * Set to null by unbind, which also makes it the flag that rejects a second unbind.
     */
    protected T target;

    protected PTViewHolderUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails when the id is absent or the view is not of the given class,
      // so a layout mismatch shows up when the holder is created rather than later when a field is
      // used.
      target.textViewICHType = finder.findRequiredViewAsType(source, R.id.textView_ICH_type, "field 'textViewICHType'", TextView.class);
      target.textViewICHState = finder.findRequiredViewAsType(source, R.id.textView_ICH_state, "field 'textViewICHState'", TextView.class);
      target.linearLayoutICHType = finder.findRequiredViewAsType(source, R.id.linearLayout_ICH_type, "field 'linearLayoutICHType'", LinearLayout.class);
      target.textViewICHTitle = finder.findRequiredViewAsType(source, R.id.textView_ICH_title, "field 'textViewICHTitle'", TextView.class);
      target.textViewICHDate = finder.findRequiredViewAsType(source, R.id.textView_ICH_date, "field 'textViewICHDate'", TextView.class);
      target.imageViewICHImg = finder.findRequiredViewAsType(source, R.id.imageView_ICH_img, "field 'imageViewICHImg'", ImageView.class);
      target.textViewICHData = finder.findRequiredViewAsType(source, R.id.textView_ICH_data, "field 'textViewICHData'", TextView.class);
      target.textViewICHSecondary = finder.findRequiredViewAsType(source, R.id.textView_ICH_secondary, "field 'textViewICHSecondary'", TextView.class);
      target.textViewICHOperation = finder.findRequiredViewAsType(source, R.id.textView_ICH_operation, "field 'textViewICHOperation'", TextView.class);
      target.linearLayoutICHOperation = finder.findRequiredViewAsType(source, R.id.linearLayout_ICH_operation, "field 'linearLayoutICHOperation'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws because the first one already cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Every field assigned in the constructor is cleared here; a view added there must also be
      // nulled here to keep the two lists in step.
      target.textViewICHType = null;
      target.textViewICHState = null;
      target.linearLayoutICHType = null;
      target.textViewICHTitle = null;
      target.textViewICHDate = null;
      target.imageViewICHImg = null;
      target.textViewICHData = null;
      target.textViewICHSecondary = null;
      target.textViewICHOperation = null;
      target.linearLayoutICHOperation = null;

      this.target = null;
    }
  }
}
