/*
 * Binds the password field and the query button of MyPayQueryFragment and routes taps on the
 * button to the target's onClick(View). unbind nulls both fields, removes the click listener and
 * drops the target. A second call throws.
 */
package cn.ixmetix.ghr.workplace.integrated;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.ixmetix.ghr.R;

public class MyPayQueryFragment$$ViewBinder<T extends MyPayQueryFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new MyPayQueryFragmentBinding<>(target, finder, source);
  }

  protected static class MyPayQueryFragmentBinding<T extends MyPayQueryFragment> implements Unbinder {
    protected T target;

    /**
     * Kept so that unbind can detach the listener even after textViewPayQueryQuery has been nulled
     * on the target.
     */
    private View queryView;

    protected MyPayQueryFragmentBinding(final T target, Finder finder, Object source) {
      this.target = target;

      target.editTextPayQueryPwd = finder.findRequiredViewAsType(source, R.id.editText_payQuery_pwd, "field 'editTextPayQueryPwd'", EditText.class);
      View view;
      // A single lookup serves both the field and the click method, as its description string
      // says.
      view = finder.findRequiredView(source, R.id.textView_payQuery_query, "field 'textViewPayQueryQuery' and method 'onClick'");
      target.textViewPayQueryQuery = finder.castView(view, R.id.textView_payQuery_query, "field 'textViewPayQueryQuery'");
      queryView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          // Passes on the clicked view, whose id the target's onClick uses to choose what to do.
          target.onClick(p0);
        }
      });
    }

    @Override public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.editTextPayQueryPwd = null;
      target.textViewPayQueryQuery = null;

      // Removing the listener stops the view from holding the target through the anonymous
      // listener.
      queryView.setOnClickListener(null);
      queryView = null;

      this.target = null;
    }
  }
}
