package cn.ixmetix.ghr;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import cn.ixmetix.ghr.api.RxApiClient;
import cn.ixmetix.ghr.db.LocalStore;

import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;

import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * 应用入口: 用户信息 (SharedPreferences "user_info")、登录结果的保存、网络客户端和环信用户资料
 */
public class GHRApplication extends Application {

    private static GHRApplication instance;

    private static OkHttpClient httpClient;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        EaseUI.getInstance().init(this);
        EaseUI.getInstance().setUserProfileProvider(ProfileProviderImpl.create(this));
    }

    public static GHRApplication getInstance() {
        return instance;
    }

    /** GHR 账号服务器地址 */
    public String getServerUrl() {
        return getString(R.string.server_url);
    }

    public String getUserInfo(String key) {
        return getSharedPreferences("user_info", Context.MODE_PRIVATE).getString(key, "");
    }

    public static OkHttpClient getHttpClient() {
        if (httpClient == null) {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor(NetworkLogger.getInstance());
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
            httpClient = new OkHttpClient.Builder().addInterceptor(logging).build();
        }
        return httpClient;
    }

    public static void log(String message) {
        Log.d("GHR", message);
    }

    /**
     * 处理登录结果: 会话取自 Set-Cookie
     */
    public String handleLoginResponse(String account, String pwd, Response resp) {
        String session = "";
        String cookie = resp.headers().get("Set-Cookie");
        if (cookie != null) {
            session = cookie.split(";")[0];
            session = session.substring(session.indexOf('=') + 1);
        }
        return handleLoginWithSession(account, pwd, session, resp);
    }

    /**
     * 保存登录信息. 成功返回 "ghr_sign:" + 签名, 第三方账号未绑定返回 "-1", 否则返回错误信息
     */
    public String handleLoginWithSession(String account, String pwd, String session, Response<String> resp) {
        if (resp.body() == null) {
            return resp.code() + " " + resp.message();
        }
        try {
            JSONObject json = new JSONObject(resp.body());
            String code = json.optString("code");
            if ("-1".equals(code)) {
                return "-1";
            }
            if (!"1".equals(code)) {
                return json.optString("error");
            }
            getSharedPreferences("user_info", Context.MODE_PRIVATE).edit()
                    .putString("session_name", session)
                    .putString("user_id", json.optString("user_id"))
                    .putString("user_account", json.optString("account", account))
                    .putString("fgsdklfm", pwd)
                    .putString("im_user", json.optString("im_user"))
                    .putString("im_pass", json.optString("im_pass"))
                    .putString("ehr_account", json.optString("ehr_account"))
                    .putString("ehr_url", json.optString("ehr_url"))
                    .commit();
            return "ghr_sign:" + json.optString("ghr_sign");
        } catch (JSONException e) {
            return e.getMessage();
        }
    }

    /**
     * 环信用户资料: 先取本地缓存, 没有时向服务器查询并缓存
     */
    public EaseUser buildEaseUser(String username) {
        EaseUser user = new EaseUser(username);
        Map<String, String> icon = LocalStore.getInstance(this).getUserIcon(username);
        if (!icon.isEmpty()) {
            user.setNick(icon.get("user_nickName"));
            user.setAvatar(icon.get("user_icon"));
            return user;
        }
        RxApiClient.getInstance().fetchWithSessionJson(username, json -> {
            try {
                JSONObject brief = new JSONObject(json).getJSONObject(username);
                SaveUserAction.create(this, user, brief.optString("nickname")).call(brief.optString("avatar"));
            } catch (JSONException e) {
                StackTracePrinter.getInstance().call(e);
            }
        }, StackTracePrinter.getInstance());
        return user;
    }

    public void updateUserProfile(EaseUser user, String name, String avatar) {
        user.setNick(name);
        user.setAvatar(avatar);
        LocalStore.getInstance(this).saveUserIcon(user.getUsername(), name, avatar);
    }
}
