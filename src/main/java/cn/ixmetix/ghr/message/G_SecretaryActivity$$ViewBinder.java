/*
 * Connects the views of G_SecretaryActivity to its fields and sends their clicks to its onClick,
 * then undoes all of it on unbind. bind returns an ActivityUnbinder. Its constructor looks up each
 * view by id through the Finder and stores it in the target's field. For the four clickable views,
 * it also keeps its own reference and attaches a listener. unbind may run once per binding: it
 * nulls the target's fields, detaches the listeners through the kept references, and clears target
 * so that a second call throws.
 */
package cn.ixmetix.ghr.message;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.ixmetix.ghr.R;

public class G_SecretaryActivity$$ViewBinder<T extends cn.ixmetix.ghr.message.G_SecretaryActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new ActivityUnbinder<>(target, finder, source);
  }

  protected static class ActivityUnbinder<T extends cn.ixmetix.ghr.message.G_SecretaryActivity> implements Unbinder {
    protected T target;

    /**
     * These hold separate references to the four clickable views, so unbind can still detach their
     * listeners after the target's fields are set to null.
     */
    private View viewToolBarBack;

    private View viewFreshMen;

    private View viewQAndA;

    private View viewWeb;

    protected ActivityUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails instead of returning null when the id is absent from the layout.
      // The description string names the field and the method in that failure message.
      view = finder.findRequiredView(source, R.id.textView_toolBar_back, "field 'textViewToolBarBack' and method 'onClick'");
      target.textViewToolBarBack = finder.castView(view, R.id.textView_toolBar_back, "field 'textViewToolBarBack'");
      viewToolBarBack = view;
      // Clicks pass through DebouncingOnClickListener, which drops rapid repeat clicks, before
      // reaching target.onClick with the clicked view.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      // Views without a click handler are looked up and cast in a single step, so no separate
      // reference is kept for them.
      target.textViewToolBarTitle = finder.findRequiredViewAsType(source, R.id.textView_toolBar_title, "field 'textViewToolBarTitle'", TextView.class);
      target.recyclerViewGSecretary = finder.findRequiredViewAsType(source, R.id.recyclerView_GSecretary, "field 'recyclerViewGSecretary'", RecyclerView.class);
      view = finder.findRequiredView(source, R.id.textView_gSecretary_freshMen, "field 'textViewGSecretaryFreshMen' and method 'onClick'");
      target.textViewGSecretaryFreshMen = finder.castView(view, R.id.textView_gSecretary_freshMen, "field 'textViewGSecretaryFreshMen'");
      viewFreshMen = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.textView_gSecretary_QAndA, "field 'textViewGSecretaryQAndA' and method 'onClick'");
      target.textViewGSecretaryQAndA = finder.castView(view, R.id.textView_gSecretary_QAndA, "field 'textViewGSecretaryQAndA'");
      viewQAndA = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.textView_gSecretary_Web, "field 'textViewGSecretaryWeb' and method 'onClick'");
      target.textViewGSecretaryWeb = finder.castView(view, R.id.textView_gSecretary_Web, "field 'textViewGSecretaryWeb'");
      viewWeb = view;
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
      // A null target marks an unbinder that has already run, so calling unbind twice throws
      // instead of silently succeeding.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.textViewToolBarBack = null;
      target.textViewToolBarTitle = null;
      target.recyclerViewGSecretary = null;
      target.textViewGSecretaryFreshMen = null;
      target.textViewGSecretaryQAndA = null;
      target.textViewGSecretaryWeb = null;

      // Removing the listeners stops the views from holding the anonymous listeners, which capture
      // target.
      viewToolBarBack.setOnClickListener(null);
      viewToolBarBack = null;
      viewFreshMen.setOnClickListener(null);
      viewFreshMen = null;
      viewQAndA.setOnClickListener(null);
      viewQAndA = null;
      viewWeb.setOnClickListener(null);
      viewWeb = null;

      this.target = null;
    }
  }
}
