package cn.ixmetix.ghr.workplace.assist;

import cn.ixmetix.ghr.GHRApplication;
import cn.ixmetix.ghr.api.CommonUtils;
import cn.ixmetix.ghr.api.GhrApi;
import cn.ixmetix.ghr.api.RxApiClient;
import cn.ixmetix.ghr.start.Phone;

import org.robolectric.RuntimeEnvironment;

/**
 * Signs a bound user in as the app does: the account login (handleLoginResponse), then the EHR
 * relay login whose session saveLoginInfo keeps.
 */
final class AssistLogin {

    private AssistLogin() {
    }

    static void as(Phone phone, String mobile, String password) {
        GHRApplication app = (GHRApplication) RuntimeEnvironment.getApplication();
        String[] sign = new String[1];
        String pwd = CommonUtils.md5(password);
        RxApiClient.getInstance().requestWithParams(mobile, pwd,
                response -> sign[0] = app.handleLoginResponse(mobile, pwd, response), Throwable::printStackTrace);
        if (phone.waitFor(() -> sign[0], 10000) == null || !sign[0].startsWith("ghr_sign:")) {
            throw new AssertionError("login failed: " + sign[0]);
        }
        GhrApi api = new GhrApi(app.getUserInfo("ehr_url"));
        boolean[] done = new boolean[1];
        api.ehrLogin(app.getUserInfo("user_account"), app.getUserInfo("ehr_account"), sign[0].replace("ghr_sign:", ""),
                response -> {
                    api.saveLoginInfo(app, response);
                    done[0] = true;
                }, Throwable::printStackTrace);
        if (phone.waitFor(() -> done[0] ? true : null, 10000) == null || app.getUserInfo("ehr_session").isEmpty()) {
            throw new AssertionError("EHR login failed");
        }
    }
}
