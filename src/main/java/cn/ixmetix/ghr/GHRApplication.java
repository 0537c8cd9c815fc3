/*
 * Sets up the chat SDK when the process starts, and keeps login state in the "user_info"
 * preferences. Friend invitations and pass-through (command) messages are written to LocalStore,
 * tagged with the logged-in user. handleLoginResponse takes the session out of Set-Cookie and
 * passes it to handleLoginWithSession, which writes the user_id that the listeners later read
 * through getUserInfo. The static instance and the shared OkHttpClient are what both API clients
 * are built from, so onCreate must have run before either client is first used. buildEaseUser and
 * updateUserProfile share LocalStore's user icon cache for chat profiles.
 */
package cn.ixmetix.ghr;

import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.util.Log;

import cn.ixmetix.ghr.api.RxApiClient;
import cn.ixmetix.ghr.bean.Bean_MessageItem;
import cn.ixmetix.ghr.db.LocalStore;

import com.hyphenate.EMContactListener;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;

import java.util.List;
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

    /**
     * Set in onCreate; until then getInstance returns null.
     */
    private static GHRApplication instance;

    /**
     * Built lazily by getHttpClient and shared by both Retrofit clients.
     */
    private static OkHttpClient httpClient;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the SDK setup below, so any code that reaches getInstance from here on
        // sees a non-null application.
        instance = this;
        EaseUI.getInstance().init(this);
        EaseUI.getInstance().setUserProfileProvider(ProfileProviderImpl.create(this));
        // Both listeners are registered once per process and never removed.
        EMClient.getInstance().contactManager().setContactListener(new InvitationListener());
        EMClient.getInstance().chatManager().addMessageListener(new PassThroughListener());
    }

    /**
     * 好友邀请: 收到的请求和对方的答复记入邀请记录
     */
    private class InvitationListener implements EMContactListener {
        /**
         * Added and deleted contacts are not recorded.
         */
        @Override
        public void onContactAdded(String username) {
        }

        @Override
        public void onContactDeleted(String username) {
        }

        @Override
        public void onContactInvited(String username, String reason) {
            // Stores a new record in the request state, with the current user_id as owner; that id
            // is an empty string when no one is logged in.
            LocalStore.getInstance(GHRApplication.this).addInvitedHistory(username, reason, LocalStore.INVITE_STATE_REQUEST, getUserInfo("user_id"));
        }

        @Override
        public void onFriendRequestAccepted(String username) {
            // Finds the record by the other user's name together with the current user_id and
            // moves it to accepted; a decline does the same with the rejected state.
            LocalStore.getInstance(GHRApplication.this).updateInvitedState(username, getUserInfo("user_id"), LocalStore.INVITE_STATE_ACCEPTED);
        }

        @Override
        public void onFriendRequestDeclined(String username) {
            LocalStore.getInstance(GHRApplication.this).updateInvitedState(username, getUserInfo("user_id"), LocalStore.INVITE_STATE_REJECTED);
        }
    }

    /**
     * 透传消息: G秘书 (ghr) 和企业小助手 (ehr) 的推送存入本地
     */
    private class PassThroughListener implements EMMessageListener {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
            // Each command message becomes one row, inserted in the order the SDK delivers them.
            for (EMMessage message : messages) {
                ContentValues cv = new ContentValues();
                cv.put("msg_id", message.getMsgId());
                // A missing attribute is stored as null, through the default passed to
                // getStringAttribute.
                for (String key : new String[]{"title", "type", "data", "state", "img", "brief", "link"}) {
                    cv.put(key, message.getStringAttribute(key, null));
                }
                cv.put("belong", getUserInfo("user_id"));
                // Any sender other than the company helper, including unknown ones, is filed as
                // "ghr".
                cv.put("from_server", Bean_MessageItem.FROM_ID_COMPANY_HELPER.equals(message.getFrom()) ? "ehr" : "ghr");
                LocalStore.getInstance(GHRApplication.this).insertPassThrough(cv);
            }
        }

        @Override
        public void onMessageRead(List<EMMessage> messages) {
        }

        @Override
        public void onMessageDelivered(List<EMMessage> messages) {
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
        }
    }

    public static GHRApplication getInstance() {
        return instance;
    }

    /** GHR 账号服务器地址: 设置 "settings" 中的 server_url, 默认为资源 server_url */
    public String getServerUrl() {
        // Read on every call, but each API client reads it only once, when its singleton is built,
        // so a changed setting reaches only clients created afterwards.
        return getSharedPreferences("settings", Context.MODE_PRIVATE).getString("server_url", getString(R.string.server_url));
    }

    public String getUserInfo(String key) {
        // A missing key gives an empty string, never null, so an unset value and an empty one look
        // the same.
        return getSharedPreferences("user_info", Context.MODE_PRIVATE).getString(key, "");
    }

    public static OkHttpClient getHttpClient() {
        if (httpClient == null) {
            // Logs full request and response bodies through NetworkLogger.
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
        // Stays empty when the response has no Set-Cookie header.
        String session = "";
        String cookie = resp.headers().get("Set-Cookie");
        if (cookie != null) {
            // For "JSESSIONID=ab12; Path=/" the first part is "JSESSIONID=ab12" and the text after
            // '=' is "ab12"; a part without '=' is kept whole, since indexOf gives -1 and
            // substring(0) returns everything. Only one Set-Cookie value is read.
            session = cookie.split(";")[0];
            session = session.substring(session.indexOf('=') + 1);
        }
        return handleLoginWithSession(account, pwd, session, resp);
    }

    /**
     * 保存登录信息. 成功返回 "ghr_sign:" + 签名, 第三方账号未绑定返回 "-1", 否则返回错误信息
     */
    public String handleLoginWithSession(String account, String pwd, String session, Response<String> resp) {
        // Retrofit leaves the body null for an unsuccessful HTTP status, so the result reads like
        // "500 Internal Server Error".
        if (resp.body() == null) {
            return resp.code() + " " + resp.message();
        }
        try {
            JSONObject json = new JSONObject(resp.body());
            // optString turns a numeric 1 into "1", so both the number and the string form match;
            // a missing code gives "" and ends in the error branch.
            String code = json.optString("code");
            if ("-1".equals(code)) {
                return "-1";
            }
            if (!"1".equals(code)) {
                return json.optString("error");
            }
            // commit writes synchronously, so user_id is already stored when this method returns.
            // Missing fields are saved as empty strings, and the account falls back to the one
            // that was typed.
            getSharedPreferences("user_info", Context.MODE_PRIVATE).edit()
                    .putString("session_name", session)
                    .putString("user_id", json.optString("user_id"))
                    .putString("user_account", json.optString("account", account))
                    .putString("user_name", json.optString("nickname"))
                    .putString("fgsdklfm", pwd)
                    .putString("im_user", json.optString("im_user"))
                    .putString("im_pass", json.optString("im_pass"))
                    .putString("ehr_account", json.optString("ehr_account"))
                    .putString("ehr_url", json.optString("ehr_url"))
                    .commit();
            // If ghr_sign is missing, only the prefix is returned.
            return "ghr_sign:" + json.optString("ghr_sign");
        } catch (JSONException e) {
            // A body that is not JSON returns the parser's message in place of a code.
            return e.getMessage();
        }
    }

    /**
     * 环信用户资料: 先取本地缓存, 没有时向服务器查询并缓存
     */
    public EaseUser buildEaseUser(String username) {
        // The returned object always carries the username; nickname and avatar are set here only
        // from the cache.
        EaseUser user = new EaseUser(username);
        Map<String, String> icon = LocalStore.getInstance(this).getUserIcon(username);
        // On a cache hit no network request is made.
        if (!icon.isEmpty()) {
            user.setNickname(icon.get("user_nickName"));
            user.setAvatar(icon.get("user_icon"));
            return user;
        }
        // On a cache miss this method returns the bare user at once, and the answer arrives later
        // on the main thread. The body is read as {username: {nickname, avatar}}; a missing
        // username key raises JSONException, which is printed. The same user object is handed to
        // SaveUserAction.
        RxApiClient.getInstance().getAccountBriefs(username, json -> {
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
        // Updates the in-memory user and the LocalStore icon cache together, keyed by the chat
        // username.
        user.setNickname(name);
        user.setAvatar(avatar);
        LocalStore.getInstance(this).saveUserIcon(user.getUsername(), name, avatar);
    }
}
