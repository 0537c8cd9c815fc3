/*
 * Rx callback that treats each value it receives as an avatar string and passes it, with a fixed
 * user and name, to the application's updateUserProfile. create captures the application, user and
 * name once.
 */
package cn.ixmetix.ghr;

import com.hyphenate.easeui.domain.EaseUser;

import rx.functions.Action1;

final class SaveUserAction implements Action1 {
    private final GHRApplication application;
    private final EaseUser user;
    private final String name;

    private SaveUserAction(final GHRApplication application, final EaseUser user, final String name) {
        this.application = application;
        this.user = user;
        this.name = name;
    }

    public static Action1 create(final GHRApplication application, final EaseUser user, final String name) {
        return new SaveUserAction(application, user, name);
    }

    @Override
    public void call(final Object avatar) {
        // A value that is not a String fails the cast with ClassCastException.
        application.updateUserProfile(user, name, (String) avatar);
    }
}
