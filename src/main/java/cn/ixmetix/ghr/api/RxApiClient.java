/*
 * Calls to the account server whose bodies the scalars converter keeps as plain strings, for the
 * caller to parse. Methods whose callback takes Response<String> also keep the status and headers,
 * which login handling needs to read the Set-Cookie session. cookie and subscribe are
 * package-level helpers that GsonApiClient also uses, so both clients share the JSESSIONID format
 * and the same threading: work on the IO scheduler, callbacks on the main thread.
 */
package cn.ixmetix.ghr.api;

import cn.ixmetix.ghr.GHRApplication;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * GHR 账号服务器: 返回原始文本 (或带响应头的 Response) 的请求
 */
public class RxApiClient {

    /**
     * Built by the first getInstance call, which reads the server URL once.
     */
    private static RxApiClient instance;

    private final AccountApi api;

    private RxApiClient() {
        api = new Retrofit.Builder()
                .baseUrl(GHRApplication.getInstance().getServerUrl())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
                .client(GHRApplication.getHttpClient())
                .build().create(AccountApi.class);
    }

    public static synchronized RxApiClient getInstance() {
        if (instance == null) {
            instance = new RxApiClient();
        }
        return instance;
    }

    static String cookie(String session) {
        // The session "ab12" gives "JSESSIONID=ab12"; an empty session still sends the name with
        // no value.
        return "JSESSIONID=" + session;
    }

    static <T> void subscribe(Observable<T> observable, Action1<? super T> onNext, Action1<? super Throwable> onError) {
        // Subscribes at once, so the request starts as soon as a method is called; no Subscription
        // is returned to the caller. onError::call adapts the wildcard Action1 to the
        // Action1<Throwable> that subscribe expects.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext, onError::call);
    }

    /** 登录 */
    public void login(String account, String pass, Action1<? super Response<String>> onNext, Action1<? super Throwable> onError) {
        // Kept as a Response so the caller can read the session from Set-Cookie.
        subscribe(api.login(account, pass), onNext, onError);
    }

    /** 第三方登录 */
    public void snsLogin(String snsType, String snsId, Action1<? super Response<String>> onNext, Action1<? super Throwable> onError) {
        subscribe(api.snsAuthorize(snsType, snsId), onNext, onError);
    }

    /** 获取授权验证码 */
    public void getAuthVerifyCode(String phone, Action1<? super Response<String>> onNext, Action1<? super Throwable> onError) {
        subscribe(api.getAuthVerifyCode(phone), onNext, onError);
    }

    /** 获取注册验证码 */
    public void getRegVerifyCode(String phone, Action1<? super Response<String>> onNext, Action1<? super Throwable> onError) {
        subscribe(api.getRegVerifyCode(phone), onNext, onError);
    }

    /** 注册 */
    public void register(String session, String account, String pass, String verifyCode, Action1<? super String> onNext, Action1<? super Throwable> onError) {
        subscribe(api.register(cookie(session), account, pass, verifyCode), onNext, onError);
    }

    /** 检查用户是否存在 */
    public void checkAccountExists(String account, Action1<? super String> onNext, Action1<? super Throwable> onError) {
        subscribe(api.checkAccountExists(account), onNext, onError);
    }

    /** 使用授权验证码登录 */
    public void loginWithAuthCode(String session, String account, String verifyCode, Action1<? super Response<String>> onNext, Action1<? super Throwable> onError) {
        subscribe(api.verifyAuthCode(cookie(session), account, verifyCode), onNext, onError);
    }

    /** 更新用户资料, 没有改动的项 (null) 不提交 */
    public void updateAccount(String session, Map<String, Object> params, Action1<? super String> onNext, Action1<? super Throwable> onError) {
        // Copies first, so the caller's map is left unchanged; removing through values() drops
        // whole entries, so {nickname="a", avatar=null} sends only nickname.
        Map<String, Object> fields = new HashMap<>(params);
        fields.values().removeIf(value -> value == null);
        subscribe(api.updateAccount(cookie(session), fields), onNext, onError);
    }

    /** 上传头像 */
    public void uploadFile(String session, File file, Action1<? super String> onNext, Action1<? super Throwable> onError) {
        // Always labelled image/png under the form field "file", whatever the file's real type.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(MediaType.parse("image/png"), file));
        subscribe(api.uploadAvatar(cookie(session), part), onNext, onError);
    }

    /** 获取企业链接 */
    public void getEhrUrl(String entName, Action1<? super String> onNext, Action1<? super Throwable> onError) {
        subscribe(api.getEhrUrl(entName), onNext, onError);
    }

    /** 使用签名绑定企业账号 */
    public void bindEhrAccountWithSignature(String session, String ghrUserId, String entId, String ehrAccount, String signature, Action1<? super String> onNext, Action1<? super Throwable> onError) {
        subscribe(api.bindEhrAccountWithSignature(cookie(session), ghrUserId, entId, ehrAccount, signature), onNext, onError);
    }

    /** 获取修改手机号的验证码 */
    public void getMobileChangeVerifyCode(String session, String account, Action1<? super Response<String>> onNext, Action1<? super Throwable> onError) {
        subscribe(api.getMobileChangeVerifyCode(cookie(session), account), onNext, onError);
    }

    /** 查询多个用户基本信息, accounts 以逗号分隔 */
    public void getAccountBriefs(String accounts, Action1<? super String> onNext, Action1<? super Throwable> onError) {
        // buildEaseUser passes a single username here.
        subscribe(api.getAccountBriefs(accounts), onNext, onError);
    }
}
