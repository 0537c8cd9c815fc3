package cn.ixmetix.ghr.message;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.ixmetix.ghr.R;
import cn.ixmetix.ghr.custom.XCRoundRectImageView;

/**
 * Five clickable views all route to the holder's single onClick(View), which switches on the view
 * id. The subtitle and state text are bound without listeners.
 */
public class InvitedHistoryActivity$InvitedHistoryAdapter$IHViewHolder$$ViewBinder<T extends InvitedHistoryActivity.InvitedHistoryAdapter.IHViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new ViewHolderUnbinder<>(target, finder, source);
  }

  protected static class ViewHolderUnbinder<T extends InvitedHistoryActivity.InvitedHistoryAdapter.IHViewHolder> implements Unbinder {
    protected T target;

    private View avatarView;

    private View titleView;

    private View acceptedView;

    private View declinedView;

    private View addView;

    protected ViewHolderUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // All seven ids are required and a missing one throws here. This is why the holder skips
      // binding for the header view.
      view = finder.findRequiredView(source, R.id.avatar_IIH, "field 'avatarIIH' and method 'onClick'");
      target.avatarIIH = finder.castView(view, R.id.avatar_IIH, "field 'avatarIIH'");
      avatarView = view;
      // A debouncing listener drops a click that arrives before the previous one has been handled,
      // so a quick double tap can't, for example, accept twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.textView_IIH_title, "field 'textViewIIHTitle' and method 'onClick'");
      target.textViewIIHTitle = finder.castView(view, R.id.textView_IIH_title, "field 'textViewIIHTitle'");
      titleView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.textViewIIHSubTitle = finder.findRequiredViewAsType(source, R.id.textView_IIH_subTitle, "field 'textViewIIHSubTitle'", TextView.class);
      view = finder.findRequiredView(source, R.id.textView_IIH_accepted, "field 'textViewIIHAccepted' and method 'onClick'");
      target.textViewIIHAccepted = finder.castView(view, R.id.textView_IIH_accepted, "field 'textViewIIHAccepted'");
      acceptedView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.textView_IIH_declined, "field 'textViewIIHDeclined' and method 'onClick'");
      target.textViewIIHDeclined = finder.castView(view, R.id.textView_IIH_declined, "field 'textViewIIHDeclined'");
      declinedView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.textView_IIH_add, "field 'textViewIIHAdd' and method 'onClick'");
      target.textViewIIHAdd = finder.castView(view, R.id.textView_IIH_add, "field 'textViewIIHAdd'");
      addView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.textViewIVHState = finder.findRequiredViewAsType(source, R.id.textView_IVH_state, "field 'textViewIVHState'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Unbinding twice throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.avatarIIH = null;
      target.textViewIIHTitle = null;
      target.textViewIIHSubTitle = null;
      target.textViewIIHAccepted = null;
      target.textViewIIHDeclined = null;
      target.textViewIIHAdd = null;
      target.textViewIVHState = null;

      // Listeners are removed before the references are dropped, because the views may outlive the
      // holder.
      avatarView.setOnClickListener(null);
      avatarView = null;
      titleView.setOnClickListener(null);
      titleView = null;
      acceptedView.setOnClickListener(null);
      acceptedView = null;
      declinedView.setOnClickListener(null);
      declinedView = null;
      addView.setOnClickListener(null);
      addView = null;

      this.target = null;
    }
  }
}
