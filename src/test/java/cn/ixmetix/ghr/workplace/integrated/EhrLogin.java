package cn.ixmetix.ghr.workplace.integrated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.ixmetix.ghr.GHRApplication;
import cn.ixmetix.ghr.api.CommonUtils;
import cn.ixmetix.ghr.api.GhrApi;
import cn.ixmetix.ghr.api.RxApiClient;
import cn.ixmetix.ghr.bean.Bean_EHRLoginRes;
import cn.ixmetix.ghr.start.Phone;

import java.util.concurrent.atomic.AtomicReference;

import org.robolectric.RuntimeEnvironment;

import retrofit2.Response;

/**
 * Signs in 13800000001 (bound to the EHR staff zhangwei) as the login screen does: the account
 * login and handleLoginResponse, then the EHR relay login and saveLoginInfo, which stores the
 * ehr_session that the *.jc queries need.
 */
final class EhrLogin {

    private EhrLogin() {
    }

    static void zhangwei(Phone phone) {
        GHRApplication app = (GHRApplication) RuntimeEnvironment.getApplication();
        String pwd = CommonUtils.md5("123456");
        AtomicReference<Object> login = new AtomicReference<>();
        RxApiClient.getInstance().requestWithParams("13800000001", pwd, login::set, login::set);
        String sign = app.handleLoginResponse("13800000001", pwd, (Response) phone.waitFor(login::get, 10000));
        assertTrue(sign, sign.startsWith("ghr_sign:"));

        GhrApi api = new GhrApi(app.getUserInfo("ehr_url"));
        AtomicReference<Object> ehr = new AtomicReference<>();
        api.ehrLogin(app.getUserInfo("user_account"), app.getUserInfo("ehr_account"), sign.substring(9), ehr::set, ehr::set);
        Response<Bean_EHRLoginRes> response = (Response<Bean_EHRLoginRes>) phone.waitFor(ehr::get, 10000);
        assertEquals(1, response.body().getCode());
        api.saveLoginInfo(app, response);
    }
}
