/*
 * Wraps account-server calls whose JSON answers Gson turns into Bean_ objects; RxApiClient makes
 * the same kind of calls but keeps the raw text. Calls that take a session send it as the
 * JSESSIONID cookie through RxApiClient.cookie. Every call goes through RxApiClient.subscribe, so
 * the request runs on the IO scheduler and onNext or onError runs on the main thread. The single
 * instance is made on first use and reads the server URL and the shared OkHttpClient from
 * GHRApplication at that moment.
 */
package cn.ixmetix.ghr.api;

import android.content.Context;

import cn.ixmetix.ghr.GHRApplication;
import cn.ixmetix.ghr.bean.Bean_CheckSession;
import cn.ixmetix.ghr.bean.Bean_CheckVersion;
import cn.ixmetix.ghr.bean.Bean_EditPhoneNum;
import cn.ixmetix.ghr.bean.Bean_EditPwdRes;
import cn.ixmetix.ghr.bean.Bean_OtherUserInfo;
import cn.ixmetix.ghr.bean.Bean_SNSBindRes;
import cn.ixmetix.ghr.bean.Bean_ehr2ghrUnbind;

import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.functions.Action1;

import static cn.ixmetix.ghr.api.RxApiClient.cookie;
import static cn.ixmetix.ghr.api.RxApiClient.subscribe;

/**
 * GHR 账号服务器: 返回 Gson 对象的请求
 */
public class GsonApiClient {

    /** version/check 的 app_type: Android */
    private static final int APP_TYPE_ANDROID = 1;

    /**
     * Created by the first getInstance call and kept for the life of the process.
     */
    private static GsonApiClient instance;

    /**
     * Retrofit proxy that decodes response bodies with Gson.
     */
    private final AccountApi api;

    private GsonApiClient() {
        // GHRApplication must already exist here, because getInstance() is dereferenced to get the
        // base URL.
        api = new Retrofit.Builder()
                .baseUrl(GHRApplication.getInstance().getServerUrl())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(GHRApplication.getHttpClient())
                .build().create(AccountApi.class);
    }

    /**
     * Synchronized so that concurrent first calls build only one client.
     */
    public static synchronized GsonApiClient getInstance() {
        if (instance == null) {
            instance = new GsonApiClient();
        }
        return instance;
    }

    /** 版本检查 */
    public void checkVersion(Context context, Action1<? super Bean_CheckVersion> onNext, Action1<? super Throwable> onError) {
        // Sends the Android app type and this build's versionCode, which is 0 when unknown.
        subscribe(api.checkVersion(APP_TYPE_ANDROID, CommonUtils.getVersionCode(context)), onNext, onError);
    }

    /** 会话有效期 */
    public void checkSession(String session, Action1<? super Bean_CheckSession> onNext, Action1<? super Throwable> onError) {
        subscribe(api.checkSession(cookie(session)), onNext, onError);
    }

    /** 自己的用户信息 */
    public void getOwnUserInfo(String session, Action1<? super Bean_OtherUserInfo> onNext, Action1<? super Throwable> onError) {
        subscribe(api.getOwnAccountInfo(cookie(session)), onNext, onError);
    }

    /** 其他用户的信息 */
    public void getUserInfo(String account, Action1<? super Bean_OtherUserInfo> onNext, Action1<? super Throwable> onError) {
        // Looks another account up by name and sends no session cookie.
        subscribe(api.getAccountInfo(account), onNext, onError);
    }

    /** 绑定第三方账号 */
    public void bindSns(String session, Map<String, String> params, Action1<? super Bean_SNSBindRes> onNext, Action1<? super Throwable> onError) {
        subscribe(api.bindSns(cookie(session), params), onNext, onError);
    }

    /** 解绑第三方账号 */
    public void unbindSns(String session, String snsType, String snsId, Action1<? super Bean_SNSBindRes> onNext, Action1<? super Throwable> onError) {
        subscribe(api.unbindSns(cookie(session), snsType, snsId), onNext, onError);
    }

    /** 第三方账号绑定手机 */
    public void bindSnsMobile(String session, Map<String, String> params, Action1<? super Bean_SNSBindRes> onNext, Action1<? super Throwable> onError) {
        subscribe(api.bindSnsMobile(cookie(session), params), onNext, onError);
    }

    /** 解绑企业账号 */
    public void unbindEhr(String session, Action1<? super Bean_ehr2ghrUnbind> onNext, Action1<? super Throwable> onError) {
        // The session cookie is the only input; no account is named.
        subscribe(api.unbindEhrAccountByCookie(cookie(session)), onNext, onError);
    }

    /** 修改密码 */
    public void editPassword(String session, String oldPass, String newPass, Action1<? super Bean_EditPwdRes> onNext, Action1<? super Throwable> onError) {
        subscribe(api.changePassword(cookie(session), oldPass, newPass), onNext, onError);
    }

    /** 修改手机号 */
    public void editPhoneNumber(String session, String pass, String mobile, String verifyCode, Action1<? super Bean_EditPhoneNum> onNext, Action1<? super Throwable> onError) {
        // Password, new number and verification code all go in one request.
        subscribe(api.changeMobile(cookie(session), pass, mobile, verifyCode), onNext, onError);
    }
}
