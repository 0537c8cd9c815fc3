/*
 * Binds and unbinds the views of MyPayDetailActivity. bind creates a binding object that finds the
 * back image, the title text and the content list in the source and stores them in the target's
 * fields. It also makes a tap on the back image call the target's onClick. unbind reverses all of
 * this and may run only once per binding.
 */
package cn.ixmetix.ghr.workplace.integrated;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.ixmetix.ghr.R;

public class MyPayDetailActivity$$ViewBinder<T extends MyPayDetailActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new MyPayDetailActivityBinding<>(target, finder, source);
  }

  protected static class MyPayDetailActivityBinding<T extends MyPayDetailActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so that unbind can remove the click listener after the target's own field has been
     * cleared.
     */
    private View backView;

    protected MyPayDetailActivityBinding(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // This lookup is required, and the description string names the field and method in the
      // error raised when the id is absent from the layout.
      view = finder.findRequiredView(source, R.id.imageView_myPayDetail_back, "field 'imageViewMyPayDetailBack' and method 'onClick'");
      target.imageViewMyPayDetailBack = finder.castView(view, R.id.imageView_myPayDetail_back, "field 'imageViewMyPayDetailBack'");
      backView = view;
      // DebouncingOnClickListener ignores a click that arrives right after another, so a quick
      // double tap finishes the activity once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick();
        }
      });
      target.textViewMyPayDetailTitle = finder.findRequiredViewAsType(source, R.id.textView_myPayDetail_title, "field 'textViewMyPayDetailTitle'", TextView.class);
      target.recyclerViewMyPayDetailContent = finder.findRequiredViewAsType(source, R.id.recyclerView_myPayDetail_content, "field 'recyclerViewMyPayDetailContent'", RecyclerView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A second call to unbind throws instead of doing nothing silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.imageViewMyPayDetailBack = null;
      target.textViewMyPayDetailTitle = null;
      target.recyclerViewMyPayDetailContent = null;

      backView.setOnClickListener(null);
      backView = null;

      this.target = null;
    }
  }
}
