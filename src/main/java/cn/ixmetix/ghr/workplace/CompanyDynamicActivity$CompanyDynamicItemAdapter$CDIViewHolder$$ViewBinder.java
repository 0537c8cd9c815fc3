/*
 * Fills the five view fields of a CDIViewHolder row from its item view and later clears them. bind
 * hands the work to an unbinder whose constructor finds the title, date, picture, description and
 * divider views in source by id. It casts each view to its field's type. No listeners are
 * attached, so unbind only nulls the fields and the stored target.
 */
package cn.ixmetix.ghr.workplace;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.ixmetix.ghr.R;

public class CompanyDynamicActivity$CompanyDynamicItemAdapter$CDIViewHolder$$ViewBinder<T extends cn.ixmetix.ghr.workplace.CompanyDynamicActivity.CompanyDynamicItemAdapter.CDIViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new CDIViewHolderUnbinder<>(target, finder, source);
  }

  protected static class CDIViewHolderUnbinder<T extends cn.ixmetix.ghr.workplace.CompanyDynamicActivity.CompanyDynamicItemAdapter.CDIViewHolder> implements Unbinder {
    protected T target;

    protected CDIViewHolderUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required, so the row layout must contain all five ids; the string names the
      // field that needed the view.
      target.textViewICDTitle = finder.findRequiredViewAsType(source, R.id.textView_ICD_title, "field 'textViewICDTitle'", TextView.class);
      target.textViewIDCDate = finder.findRequiredViewAsType(source, R.id.textView_IDC_date, "field 'textViewIDCDate'", TextView.class);
      target.imageViewICDPic = finder.findRequiredViewAsType(source, R.id.imageView_ICD_pic, "field 'imageViewICDPic'", ImageView.class);
      target.textViewICDDescribe = finder.findRequiredViewAsType(source, R.id.textView_ICD_describe, "field 'textViewICDDescribe'", TextView.class);
      target.divider = finder.findRequiredView(source, R.id.divider, "field 'divider'");
    }

    @Override
    public void unbind() {
      T target = this.target;
      // This guard catches a repeat call: after the first unbind, target is null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.textViewICDTitle = null;
      target.textViewIDCDate = null;
      target.imageViewICDPic = null;
      target.textViewICDDescribe = null;
      target.divider = null;

      this.target = null;
    }
  }
}
