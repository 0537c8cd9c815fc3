package cn.ixmetix.ghr.mine.setting;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.ixmetix.ghr.R;

/**
 * Wires the password screen's five views and its single click handler. Each bind call creates a
 * new binding object.
 */
public class EditPwdActivity$$ViewBinder<T extends EditPwdActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new EditPwdBinding<>(target, finder, source);
  }

  protected static class EditPwdBinding<T extends EditPwdActivity> implements Unbinder {
    protected T target;

    /**
     * Each view with a listener is kept so unbind can remove that listener later.
     */
    private View view2131624142;

    private View view2131624143;

    private View view2131624144;

    private View view2131624145;

    private View view2131624146;

    protected EditPwdBinding(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView throws if the id is absent from the layout, so the layout must keep all
      // five ids.
      view = finder.findRequiredView(source, R.id.imageView_editPwd_back, "field 'imageViewEditPwdBack' and method 'onClick'");
      target.imageViewEditPwdBack = finder.castView(view, R.id.imageView_editPwd_back, "field 'imageViewEditPwdBack'");
      view2131624142 = view;
      // DebouncingOnClickListener suppresses rapid repeat clicks, so one tap on commit normally
      // submits once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.editText_editPwd_commit, "field 'editTextEditPwdCommit' and method 'onClick'");
      target.editTextEditPwdCommit = finder.castView(view, R.id.editText_editPwd_commit, "field 'editTextEditPwdCommit'");
      view2131624143 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.editText_editPwd_oldPwd, "field 'editTextEditPwdOldPwd' and method 'onClick'");
      target.editTextEditPwdOldPwd = finder.castView(view, R.id.editText_editPwd_oldPwd, "field 'editTextEditPwdOldPwd'");
      view2131624144 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.editText_editPwd_newPwd, "field 'editTextEditPwdNewPwd' and method 'onClick'");
      target.editTextEditPwdNewPwd = finder.castView(view, R.id.editText_editPwd_newPwd, "field 'editTextEditPwdNewPwd'");
      view2131624145 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.editText_editPwd_confirmPwd, "field 'editTextEditPwdConfirmPwd' and method 'onClick'");
      target.editTextEditPwdConfirmPwd = finder.castView(view, R.id.editText_editPwd_confirmPwd, "field 'editTextEditPwdConfirmPwd'");
      view2131624146 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Unbind may run only once. A null target means it already ran, and a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Clearing the fields and listeners drops the references between the activity and its views
      // in both directions.
      target.imageViewEditPwdBack = null;
      target.editTextEditPwdCommit = null;
      target.editTextEditPwdOldPwd = null;
      target.editTextEditPwdNewPwd = null;
      target.editTextEditPwdConfirmPwd = null;

      view2131624142.setOnClickListener(null);
      view2131624142 = null;
      view2131624143.setOnClickListener(null);
      view2131624143 = null;
      view2131624144.setOnClickListener(null);
      view2131624144 = null;
      view2131624145.setOnClickListener(null);
      view2131624145 = null;
      view2131624146.setOnClickListener(null);
      view2131624146 = null;

      // Cleared last because the null check above relies on it to detect a repeated unbind.
      this.target = null;
    }
  }
}
