/*
 * Connects AccountAndSafeActivity's three annotated views to the layout and routes their clicks
 * back to the activity. bind creates an unbinder whose constructor looks up each required view,
 * stores it in the target's field, and installs a debouncing click listener that drops rapid
 * repeat taps. unbind later clears those fields and listeners in one pass. The unbinder keeps its
 * own references to the clickable views so their listeners can still be removed after the target's
 * fields are nulled.
 */
package cn.ixmetix.ghr.mine.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.ixmetix.ghr.R;

public class AccountAndSafeActivity$$ViewBinder<T extends cn.ixmetix.ghr.mine.setting.AccountAndSafeActivity > implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new AccountAndSafeUnbinder<>(target, finder, source);
  }

  protected static class AccountAndSafeUnbinder<T extends cn.ixmetix.ghr.mine.setting.AccountAndSafeActivity> implements Unbinder {
    protected T target;

    private View editPwdView;

    private View editPhoneNumView;

    private View backView;

    protected AccountAndSafeUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails binding if the id is absent from source, and the description string
      // names the field and method for that error.
      view = finder.findRequiredView(source, R.id.textView_AAS_editPwd, "field 'textViewAASEditPwd' and method 'onClick'");
      target.textViewAASEditPwd = finder.castView(view, R.id.textView_AAS_editPwd, "field 'textViewAASEditPwd'");
      editPwdView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
      view = finder.findRequiredView(source, R.id.textView_AAS_editPhoneNum, "field 'textViewAASEditPhoneNum' and method 'onClick'");
      target.textViewAASEditPhoneNum = finder.castView(view, R.id.textView_AAS_editPhoneNum, "field 'textViewAASEditPhoneNum'");
      editPhoneNumView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
      view = finder.findRequiredView(source, R.id.imageView_AAS_back, "field 'imageViewAASBack' and method 'onClick'");
      target.imageViewAASBack = finder.castView(view, R.id.imageView_AAS_back, "field 'imageViewAASBack'");
      backView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          // The back image calls the no-argument onClick, unlike the two text views, which pass
          // the clicked view to onClick(View).
          target.onClick();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target acts as the bound flag: it becomes null at the end of the first unbind, so a second
      // call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.textViewAASEditPwd = null;
      target.textViewAASEditPhoneNum = null;
      target.imageViewAASBack = null;

      editPwdView.setOnClickListener(null);
      editPwdView = null;
      editPhoneNumView.setOnClickListener(null);
      editPhoneNumView = null;
      backView.setOnClickListener(null);
      backView = null;
      this.target = null;
    }
  }
}
