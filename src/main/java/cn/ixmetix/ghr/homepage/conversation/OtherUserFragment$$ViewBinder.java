/*
 * Binds the seven view fields of an OtherUserFragment from a source view. Clicks on the back
 * image, the add-friend text and the send-message text all go to the fragment's onClick. Each
 * lookup is required, so a missing view or one of the wrong type fails at bind time with the
 * quoted field name. The returned unbinder keeps the three clickable views so unbind can detach
 * their listeners, and it nulls every bound field. Unbind may run once; a second call throws
 * IllegalStateException.
 */
package cn.ixmetix.ghr.homepage.conversation;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.ixmetix.ghr.R;
import cn.ixmetix.ghr.custom.XCRoundRectImageView;

public class OtherUserFragment$$ViewBinder<T extends OtherUserFragment> implements ViewBinder<T> {
    @Override public Unbinder bind(final Finder finder, final T target, Object source) {
        return new OtherUserFragmentUnbinder<>(target, finder, source);
    }

    protected static class OtherUserFragmentUnbinder<T extends OtherUserFragment> implements Unbinder {
        protected T target;

        /**
         * The clickable views are held here because unbind nulls the fragment's fields before it
         * removes listeners. Without these references the views could not be reached at that
         * point.
         */
        private View backView;

        private View addFriendView;

        private View sendMessageView;

        protected OtherUserFragmentUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            view = finder.findRequiredView(source, R.id.imageView_otherUserInfo_back, "field 'imageViewOtherUserInfoBack' and method 'onClick'");
            // castView casts the found view to the field's type, and the quoted field name is used
            // in the failure message if the cast fails.
            target.imageViewOtherUserInfoBack = finder.castView(view, R.id.imageView_otherUserInfo_back, "field 'imageViewOtherUserInfoBack'");
            backView = view;
            // ButterKnife's debouncing listener ignores further clicks until the current one has
            // been handled, so a quick double tap calls onClick once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override public void doClick(View clickedView) {
                    // All three listeners call the same onClick; the fragment tells the views
                    // apart by id.
                    target.onClick(clickedView);
                }
            });
            target.avatarOtherUserInfo = finder.findRequiredViewAsType(source, R.id.avatar_otherUserInfo, "field 'avatarOtherUserInfo'", XCRoundRectImageView.class);
            target.textViewOtherInfoNickName = finder.findRequiredViewAsType(source, R.id.textView_otherInfo_nickName, "field 'textViewOtherInfoNickName'", TextView.class);
            target.textViewOtherInfoCompanyName = finder.findRequiredViewAsType(source, R.id.textView_otherInfo_companyName, "field 'textViewOtherInfoCompanyName'", TextView.class);
            target.textViewOtherInfoPhoneNum = finder.findRequiredViewAsType(source, R.id.textView_otherInfo_phoneNum, "field 'textViewOtherInfoPhoneNum'", TextView.class);
            view = finder.findRequiredView(source, R.id.textView_otherInfo_addFriend, "field 'textViewOtherInfoAddFriend' and method 'onClick'");
            target.textViewOtherInfoAddFriend = finder.castView(view, R.id.textView_otherInfo_addFriend, "field 'textViewOtherInfoAddFriend'");
            addFriendView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override public void doClick(View clickedView) {
                    target.onClick(clickedView);
                }
            });
            view = finder.findRequiredView(source, R.id.textView_otherInfo_sendMessage, "field 'textViewOtherInfoSendMessage' and method 'onClick'");
            target.textViewOtherInfoSendMessage = finder.castView(view, R.id.textView_otherInfo_sendMessage, "field 'textViewOtherInfoSendMessage'");
            sendMessageView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override public void doClick(View clickedView) {
                    target.onClick(clickedView);
                }
            });
        }

        /**
         * The order of steps matters: fields are nulled first, then listeners are removed through
         * the views held by this unbinder, and finally the target is dropped.
         */
        @Override public void unbind() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");


            target.imageViewOtherUserInfoBack = null;
            target.avatarOtherUserInfo = null;
            target.textViewOtherInfoNickName = null;
            target.textViewOtherInfoCompanyName = null;
            target.textViewOtherInfoPhoneNum = null;
            target.textViewOtherInfoAddFriend = null;
            target.textViewOtherInfoSendMessage = null;

            // Removing the listeners lets the views release the anonymous listeners that refer to
            // the target.
            backView.setOnClickListener(null);
            backView = null;
            addFriendView.setOnClickListener(null);
            addFriendView = null;
            sendMessageView.setOnClickListener(null);
            sendMessageView = null;

            this.target = null;
        }
    }
}
