/*
 * Connects the contact detail fragment to its layout. The constructor finds the back image, the
 * round avatar and the name, department, post, email, send-message and phone text views by id, and
 * stores them on the fragment. The back image and the send-message text each get a debounced
 * listener that passes the clicked view to the fragment's onClick(View), which tells them apart by
 * id. unbind() nulls all eight fields, removes both listeners and clears the target, so a second
 * call throws.
 */
package cn.ixmetix.ghr.namelist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.ixmetix.ghr.R;
import cn.ixmetix.ghr.custom.XCRoundRectImageView;

public class CompanyContactInfoFragment$$ViewBinder<T extends CompanyContactInfoFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new FragmentUnbinder<>(target, finder, source);
    }

    protected static class FragmentUnbinder<T extends CompanyContactInfoFragment> implements Unbinder {
        protected T target;

        /**
         * Kept so unbind() can remove the listeners: clickView0 is the back image and clickView1
         * is the send-message text.
         */
        private View clickView0;
        private View clickView1;
        protected FragmentUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // The local view variable is reused for the second clickable view further down, after
            // the first has been stored in clickView0.
            View view = finder.findRequiredView(source, R.id.imageView_companyContactInfo_back, "field 'imageViewCompanyContactInfoBack' and method 'onClick'");
            target.imageViewCompanyContactInfoBack = finder.castView(view, R.id.imageView_companyContactInfo_back, "field 'imageViewCompanyContactInfoBack'");
            clickView0 = view;
            // The clicked view is passed on because both clickable views share one onClick(View)
            // that switches on the view's id.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            target.avatarCompanyContactInfo = finder.findRequiredViewAsType(source, R.id.avatar_companyContactInfo, "field 'avatarCompanyContactInfo'", XCRoundRectImageView.class);
            target.textViewCompanyContactInfoName = finder.findRequiredViewAsType(source, R.id.textView_companyContactInfo_name, "field 'textViewCompanyContactInfoName'", TextView.class);
            target.textViewCompanyContactInfoDEPT = finder.findRequiredViewAsType(source, R.id.textView_companyContactInfo_dept, "field 'textViewCompanyContactInfoDEPT'", TextView.class);
            target.textViewCompanyContactInfoPost = finder.findRequiredViewAsType(source, R.id.textView_companyContactInfo_post, "field 'textViewCompanyContactInfoPost'", TextView.class);
            target.textViewCompanyContactInfoEmail = finder.findRequiredViewAsType(source, R.id.textView_companyContactInfo_email, "field 'textViewCompanyContactInfoEmail'", TextView.class);
            // Found with findRequiredView rather than by type because this view needs both a field
            // and a click listener.
            view = finder.findRequiredView(source, R.id.textView_companyContactInfo_sendMessage, "field 'textViewCompanyContactInfoSendMessage' and method 'onClick'");
            target.textViewCompanyContactInfoSendMessage = finder.castView(view, R.id.textView_companyContactInfo_sendMessage, "field 'textViewCompanyContactInfoSendMessage'");
            clickView1 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            target.textViewCompanyContactInfoPhone = finder.findRequiredViewAsType(source, R.id.textView_companyContactInfo_phone, "field 'textViewCompanyContactInfoPhone'", TextView.class);
        }

        @Override public void unbind() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.imageViewCompanyContactInfoBack = null;
            target.avatarCompanyContactInfo = null;
            target.textViewCompanyContactInfoName = null;
            target.textViewCompanyContactInfoDEPT = null;
            target.textViewCompanyContactInfoPost = null;
            target.textViewCompanyContactInfoEmail = null;
            target.textViewCompanyContactInfoSendMessage = null;
            target.textViewCompanyContactInfoPhone = null;

            // Listeners are removed before the references are dropped because each listener
            // captures the fragment.
            clickView0.setOnClickListener(null);
            clickView0 = null;
            clickView1.setOnClickListener(null);
            clickView1 = null;

            this.target = null;
        }
    }
}
