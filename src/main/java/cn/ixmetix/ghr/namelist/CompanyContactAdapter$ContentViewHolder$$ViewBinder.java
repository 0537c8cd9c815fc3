/*
 * Fills a contact row's holder. The constructor finds the avatar image and the four text views
 * (avatar text, name, post and activation sign) in the row view by id. It stores them on the
 * holder and fails with the quoted field name when one is missing. unbind() nulls those five
 * fields and then the target, so a second call throws. No click listeners are attached, so
 * unbinding only clears references.
 */
package cn.ixmetix.ghr.namelist;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.ixmetix.ghr.R;

public class CompanyContactAdapter$ContentViewHolder$$ViewBinder<T extends CompanyContactAdapter.ContentViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new ContentViewHolderUnbinder<>(target, finder, source);
    }

    protected static class ContentViewHolderUnbinder<T extends CompanyContactAdapter.ContentViewHolder> implements Unbinder {
        protected T target;

        /**
         * Every lookup here is required, so the source view must contain all five ids.
         */
        protected ContentViewHolderUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            target.avatarICContact = finder.findRequiredViewAsType(source, R.id.avatar_IC_contact, "field 'avatarICContact'", ImageView.class);
            target.textViewICAvatarAndName = finder.findRequiredViewAsType(source, R.id.textView_IC_avatarAndName, "field 'textViewICAvatarAndName'", TextView.class);
            target.textViewICName = finder.findRequiredViewAsType(source, R.id.textView_IC_name, "field 'textViewICName'", TextView.class);
            target.textViewICPost = finder.findRequiredViewAsType(source, R.id.textView_IC_post, "field 'textViewICPost'", TextView.class);
            target.textViewICActivationSign = finder.findRequiredViewAsType(source, R.id.textView_IC_activationSign, "field 'textViewICActivationSign'", TextView.class);
        }

        @Override public void unbind() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.avatarICContact = null;
            target.textViewICAvatarAndName = null;
            target.textViewICName = null;
            target.textViewICPost = null;
            target.textViewICActivationSign = null;

            this.target = null;
        }
    }
}
