/*
 * Answers the chat UI's requests for profile data by delegating each username lookup to the
 * application's buildEaseUser. create is the only way to get an instance, and each instance is
 * bound to one application.
 */
package cn.ixmetix.ghr;

import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;

/**
 * 环信 用户信息设置
 */
final class ProfileProviderImpl implements EaseUI.EaseUserProfileProvider {
    private final GHRApplication application;

    private ProfileProviderImpl(GHRApplication application) {
        this.application = application;
    }

    public static EaseUI.EaseUserProfileProvider create(GHRApplication application) {
        return new ProfileProviderImpl(application);
    }

    @Override
    public EaseUser getUser(String username) {
        return application.buildEaseUser(username);
    }
}
