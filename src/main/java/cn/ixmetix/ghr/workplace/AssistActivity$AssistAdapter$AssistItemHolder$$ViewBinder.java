/*
 * Binds an assist grid item holder to its icon and name views, failing when either id is missing
 * from the item view. No listeners are set here, because the holder attaches its own click
 * listener. unbind nulls both fields and throws if it is called a second time.
 */
package cn.ixmetix.ghr.workplace;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.ixmetix.ghr.R;

public class AssistActivity$AssistAdapter$AssistItemHolder$$ViewBinder<T extends cn.ixmetix.ghr.workplace.AssistActivity.AssistAdapter.AssistItemHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new AssistItemHolderUnbinder<>(target, finder, source);
  }

  protected static class AssistItemHolderUnbinder<T extends AssistActivity.AssistAdapter.AssistItemHolder> implements Unbinder {
    protected T target;

    protected AssistItemHolderUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // The view is looked up and cast to ImageView in one call, with the field name used in the
      // failure message.
      target.imageViewIAIcon = finder.findRequiredViewAsType(source, R.id.imageView_IA_icon, "field 'imageViewIAIcon'", ImageView.class);
      target.textViewIAName = finder.findRequiredViewAsType(source, R.id.textView_IA_name, "field 'textViewIAName'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.imageViewIAIcon = null;
      target.textViewIAName = null;

      this.target = null;
    }
  }
}
