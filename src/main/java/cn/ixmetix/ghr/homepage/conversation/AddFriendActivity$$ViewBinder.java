/*
 * Binds the ViewPager field of an AddFriendActivity to the view with id viewPage_addFriend,
 * failing at bind time if that view is missing or of another type. It returns an unbinder that
 * keeps the target until unbind clears the field. Unbind may run once; a second call throws
 * IllegalStateException.
 */
package cn.ixmetix.ghr.homepage.conversation;

import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.ixmetix.ghr.R;

public class AddFriendActivity$$ViewBinder<T extends AddFriendActivity> implements ViewBinder<T> {
    @Override public Unbinder bind(final Finder finder, final T target, Object source) {
        return new AddFriendActivityUnbinder<>(target, finder, source);
    }

    protected static class AddFriendActivityUnbinder<T extends AddFriendActivity> implements Unbinder {
        protected T target;

        protected AddFriendActivityUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            target.viewPageAddFriend = finder.findRequiredViewAsType(source, R.id.viewPage_addFriend, "field 'viewPageAddFriend'", ViewPager.class);
        }

        @Override public void unbind() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");


            target.viewPageAddFriend = null;

            this.target = null;
        }
    }
}
