/*
 * Binds the login screen's views and click handlers onto a LoginActivity and undoes that binding
 * later. bind hands off to LoginUnbinder, whose constructor does all the work. It looks up each
 * required view by id, casts it into the matching field on the target, and for the six clickable
 * views attaches a listener that forwards to target.onClick. unbind must come after that
 * constructor and may run only once. It clears the target's fields, detaches the listeners and
 * drops the target.
 */
package cn.ixmetix.ghr.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.ixmetix.ghr.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // No lookup happens here: the returned unbinder's constructor performs every lookup and
        // listener attachment, so the target's fields are filled by the time this returns.
        return new LoginActivity$$ViewBinder.LoginUnbinder<>(target, finder, source);
    }

    /**
     * Holds the bound target plus its own reference to every view that received a listener, so
     * unbind can detach exactly those listeners.
     */
    protected static class LoginUnbinder<T extends LoginActivity> implements Unbinder {
        /**
         * Non-null while bound; unbind sets it to null last, and that null is what makes a second
         * unbind call fail.
         */
        protected T target;

        /**
         * Kept separately from the target's typed fields only for views with a click listener; the
         * edit texts and root layout get no listener and so have no such field.
         */
        private View viewLoginBack;

        private View viewLoginRegister;

        private View viewLoginLogin;

        private View viewLoginPhoneLogin;

        private View viewLoginQQ;

        private View viewLoginWX;

        protected LoginUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            // The description string is used in the failure message if the id is missing from the
            // source, naming both the field and the onClick method that depend on it.
            view = finder.findRequiredView(source, R.id.textView_login_back, "field 'textViewLoginBack' and " +
                    "method 'onClick'");
            target.textViewLoginBack = finder.castView(view, R.id.textView_login_back, "field 'textViewLoginBack'");
            viewLoginBack = view;
            // All six listeners are ButterKnife debouncing listeners, so a rapid repeat tap on any
            // of them is ignored rather than reaching onClick twice.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    // Every clickable view routes to the same target.onClick, which tells them
                    // apart by view id.
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.textView_login_register, "field " +
                    "'textViewLoginRegister' and method 'onClick'");
            target.textViewLoginRegister = finder.castView(view, R.id.textView_login_register,
                    "field 'textViewLoginRegister'");
            viewLoginRegister = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            // Views that only need a field, and no listener, are found and cast in one call and
            // are not remembered here.
            target.editTextLoginPhone = finder.findRequiredViewAsType(source, R.id.editText_login_phone,
                    "field 'editTextLoginPhone'", EditText.class);
            target.editTextLoginPwd = finder.findRequiredViewAsType(source, R.id.editText_login_pwd,
                    "field 'editTextLoginPwd'", EditText.class);
            view = finder.findRequiredView(source, R.id.textView_login_login, "field 'textViewLoginLogin' and " +
                    "method 'onClick'");
            target.textViewLoginLogin = finder.castView(view, R.id.textView_login_login,
                    "field 'textViewLoginLogin'");
            viewLoginLogin = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.textView_login_phoneLogin, "field " +
                    "'textViewLoginPhoneLogin' and method 'onClick'");
            target.textViewLoginPhoneLogin = finder.castView(view, R.id.textView_login_phoneLogin,
                    "field 'textViewLoginPhoneLogin'");
            viewLoginPhoneLogin = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            target.activityLogin = finder.findRequiredViewAsType(source, R.id.activity_login, "field 'activityLogin'",
                    LinearLayout.class);
            view = finder.findRequiredView(source, R.id.imageView_login_QQ, "field 'imageViewLoginQQ' and " +
                    "method 'onClick'");
            target.imageViewLoginQQ = finder.castView(view, R.id.imageView_login_QQ, "field " + "'imageViewLoginQQ'");
            viewLoginQQ = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.imageView_login_WX, "field 'imageViewLoginWX' and " +
                    "method 'onClick'");
            target.imageViewLoginWX = finder.castView(view, R.id.imageView_login_WX, "field 'imageViewLoginWX'");
            viewLoginWX = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
        }

        @Override
        public void unbind() {
            // Calling unbind a second time lands here because target was nulled at the end of the
            // first call.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            target.textViewLoginBack = null;
            target.textViewLoginRegister = null;
            target.editTextLoginPhone = null;
            target.editTextLoginPwd = null;
            target.textViewLoginLogin = null;
            target.textViewLoginPhoneLogin = null;
            target.activityLogin = null;
            target.imageViewLoginQQ = null;
            target.imageViewLoginWX = null;

            // Each listener is removed before the reference is dropped; the anonymous listeners
            // capture target, so leaving them attached would keep the activity reachable from its
            // views.
            viewLoginBack.setOnClickListener(null);
            viewLoginBack = null;
            viewLoginRegister.setOnClickListener(null);
            viewLoginRegister = null;
            viewLoginLogin.setOnClickListener(null);
            viewLoginLogin = null;
            viewLoginPhoneLogin.setOnClickListener(null);
            viewLoginPhoneLogin = null;
            viewLoginQQ.setOnClickListener(null);
            viewLoginQQ = null;
            viewLoginWX.setOnClickListener(null);
            viewLoginWX = null;

            // Nulled last because every step above still dereferences target or relies on it being
            // bound.
            target = null;
        }
    }
}
