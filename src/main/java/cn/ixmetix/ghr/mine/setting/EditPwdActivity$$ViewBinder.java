/*
 * Connects the views of the password-change screen to the activity's fields and sends their clicks
 * to its onClick, then undoes that. bind returns an EditPwdBinding. For each of five view ids, its
 * constructor finds the view in source through the Finder, casts it into the target's matching
 * field, keeps the raw view in a private field and attaches a click listener that calls
 * target.onClick. unbind is meant to run once, after binding: it clears the target's fields,
 * detaches the listeners, drops the stored views and nulls target, so a second call throws.
 */
package cn.ixmetix.ghr.mine.setting;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.ixmetix.ghr.R;

public class EditPwdActivity$$ViewBinder<T extends EditPwdActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Each call builds a new binding; the caller keeps the returned Unbinder to release the views
    // later.
    return new EditPwdBinding<>(target, finder, source);
  }

  protected static class EditPwdBinding<T extends EditPwdActivity> implements Unbinder {
    /**
     * Set to null by unbind, which marks this binding as spent.
     */
    protected T target;

    /**
     * The raw views are kept here so unbind can still reach them to remove listeners after the
     * target's fields are nulled.
     */
    private View backView;

    private View commitView;

    private View oldPwdView;

    private View newPwdView;

    private View confirmPwdView;

    protected EditPwdBinding(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The description string names the field and method for the error Finder raises when this id
      // is not found in source.
      view = finder.findRequiredView(source, R.id.imageView_editPwd_back, "field 'imageViewEditPwdBack' and method 'onClick'");
      // castView converts the found view to the field's declared type, ImageView here.
      target.imageViewEditPwdBack = finder.castView(view, R.id.imageView_editPwd_back, "field 'imageViewEditPwdBack'");
      backView = view;
      // The debouncing listener filters rapid repeat clicks before forwarding to target.onClick,
      // which switches on the view id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      // The same find, cast, store and listen pattern repeats for the other four ids, all sharing
      // one onClick.
      view = finder.findRequiredView(source, R.id.editText_editPwd_commit, "field 'editTextEditPwdCommit' and method 'onClick'");
      target.editTextEditPwdCommit = finder.castView(view, R.id.editText_editPwd_commit, "field 'editTextEditPwdCommit'");
      commitView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.editText_editPwd_oldPwd, "field 'editTextEditPwdOldPwd' and method 'onClick'");
      target.editTextEditPwdOldPwd = finder.castView(view, R.id.editText_editPwd_oldPwd, "field 'editTextEditPwdOldPwd'");
      oldPwdView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.editText_editPwd_newPwd, "field 'editTextEditPwdNewPwd' and method 'onClick'");
      target.editTextEditPwdNewPwd = finder.castView(view, R.id.editText_editPwd_newPwd, "field 'editTextEditPwdNewPwd'");
      newPwdView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.editText_editPwd_confirmPwd, "field 'editTextEditPwdConfirmPwd' and method 'onClick'");
      target.editTextEditPwdConfirmPwd = finder.castView(view, R.id.editText_editPwd_confirmPwd, "field 'editTextEditPwdConfirmPwd'");
      confirmPwdView = view;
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
      // Guards against a second unbind, which would otherwise work on views already set to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling the fields first leaves the activity holding no bound views.
      target.imageViewEditPwdBack = null;
      target.editTextEditPwdCommit = null;
      target.editTextEditPwdOldPwd = null;
      target.editTextEditPwdNewPwd = null;
      target.editTextEditPwdConfirmPwd = null;

      // Each anonymous listener captures target, so removing it stops the views from keeping the
      // activity reachable.
      backView.setOnClickListener(null);
      backView = null;
      commitView.setOnClickListener(null);
      commitView = null;
      oldPwdView.setOnClickListener(null);
      oldPwdView = null;
      newPwdView.setOnClickListener(null);
      newPwdView = null;
      confirmPwdView.setOnClickListener(null);
      confirmPwdView = null;

      // Cleared last so the check at the top of unbind catches any later call.
      this.target = null;
    }
  }
}
