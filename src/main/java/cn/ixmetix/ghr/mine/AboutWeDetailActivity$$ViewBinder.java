/*
 * Binds the back icon, title, root layout and web view of the detail screen into an
 * AboutWeDetailActivity. Only the back icon gets a click listener, which calls the activity's
 * no-argument onClick(), so it is the only view kept privately for unbinding. unbind nulls the
 * four fields, detaches that one listener and clears target, and a second call throws
 * IllegalStateException.
 */
package cn.ixmetix.ghr.mine;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.ixmetix.ghr.R;

public class AboutWeDetailActivity$$ViewBinder<T extends AboutWeDetailActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new AboutWeDetailActivityUnbinder<>(target, finder, source);
  }

  protected static class AboutWeDetailActivityUnbinder<T extends AboutWeDetailActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can detach the listener after the target's back field is nulled.
     */
    private View backView;

    protected AboutWeDetailActivityUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      view = finder.findRequiredView(source, R.id.imageView_aboutWeDetail_back, "field 'imageViewAboutWeDetailBack' and method 'onClick'");
      target.imageViewAboutWeDetailBack = finder.castView(view, R.id.imageView_aboutWeDetail_back, "field 'imageViewAboutWeDetailBack'");
      backView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          // Calls the no-argument onClick, which only finishes the activity, so the tapped view is
          // not passed on.
          target.onClick();
        }
      });
      // The title, container and web view are typed lookups with no listener, and a missing id
      // fails here instead of leaving a null field.
      target.textViewAboutWeTitle = finder.findRequiredViewAsType(source, R.id.textView_aboutWe_title, "field 'textViewAboutWeTitle'", TextView.class);
      target.activityAboutWeDetail = finder.findRequiredViewAsType(source, R.id.activity_about_we_detail, "field 'activityAboutWeDetail'", LinearLayout.class);
      target.webView_aboutWe_content = finder.findRequiredViewAsType(source, R.id.webView_aboutWe_content, "field 'webView_aboutWe_content'", WebView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Guards against a repeated unbind once target has been cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.imageViewAboutWeDetailBack = null;
      target.textViewAboutWeTitle = null;
      target.activityAboutWeDetail = null;
      target.webView_aboutWe_content = null;

      // Detached through the private reference because the target field was nulled above.
      backView.setOnClickListener(null);
      backView = null;

      this.target = null;
    }
  }
}
