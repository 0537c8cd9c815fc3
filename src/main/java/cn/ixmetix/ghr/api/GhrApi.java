/*
 * Wraps the EHR server's HTTP endpoints for the app's screens. Retrofit builds a WorkCircleApi
 * proxy against one base URL. Each public method turns its arguments into query maps or multipart
 * form bodies, calls one endpoint, and passes the resulting Observable to subscribe. subscribe
 * runs the request on an IO thread and calls the caller's onNext or onError on the Android main
 * thread. Most endpoints take the stored session string as their first argument. That session is
 * read once in the GHRApplication constructor, and saveLoginInfo writes a new value under the same
 * key name.
 */
package cn.ixmetix.ghr.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Base64;

import cn.ixmetix.ghr.GHRApplication;
import cn.ixmetix.ghr.bean.Bean_ApplyForm;
import cn.ixmetix.ghr.bean.Bean_ApplyProcess;
import cn.ixmetix.ghr.bean.Bean_ApplyResult;
import cn.ixmetix.ghr.bean.Bean_AssistMissionList;
import cn.ixmetix.ghr.bean.Bean_CompanyDynamic;
import cn.ixmetix.ghr.bean.Bean_CompanyIntroduce;
import cn.ixmetix.ghr.bean.Bean_CompanyNotice;
import cn.ixmetix.ghr.bean.Bean_CompanySpace;
import cn.ixmetix.ghr.bean.Bean_ContactList;
import cn.ixmetix.ghr.bean.Bean_EHRLoginRes;
import cn.ixmetix.ghr.bean.Bean_Ehr2Ghr;
import cn.ixmetix.ghr.bean.Bean_EhrUserInfo;
import cn.ixmetix.ghr.bean.Bean_MissionDetail;
import cn.ixmetix.ghr.bean.Bean_MobileSign;
import cn.ixmetix.ghr.bean.Bean_MyAttendance;
import cn.ixmetix.ghr.bean.Bean_MyClock;
import cn.ixmetix.ghr.bean.Bean_MyPayDetail;
import cn.ixmetix.ghr.bean.Bean_MyPayList;
import cn.ixmetix.ghr.bean.Bean_MyScheduling;
import cn.ixmetix.ghr.bean.Bean_MyVacation;
import cn.ixmetix.ghr.bean.Bean_SignHistory;
import cn.ixmetix.ghr.bean.Bean_UserApplies;
import cn.ixmetix.ghr.bean.Bean_ehr2ghrUnbind;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class GhrApi {

    /**
     * Built only in createApi, so every request from this instance goes to the base URL given at
     * construction.
     */
    private WorkCircleApi api;

    private String baseUrl;

    /**
     * Passed as the first argument to almost every endpoint. It is never refreshed after
     * construction, so a later login is seen only by a new GhrApi instance.
     */
    private String session;

    /**
     * Reads the server URL and the session from the application's user info; the session must
     * already be stored for the session-based calls to carry it.
     */
    public GhrApi(GHRApplication application) {
        String ehrUrl = application.getUserInfo("ehr_url");
        session = application.getUserInfo("ehr_session");

        createApi(ehrUrl);
    }

    /**
     * Only builds the client and leaves session null, so methods that pass session hand null to
     * the endpoint.
     */
    public GhrApi(String baseUrl) {
        createApi(baseUrl);
    }

    private void createApi(String baseUrl) {
        this.baseUrl = baseUrl;
        // Retrofit throws at build time on a null base URL or on one whose path does not end in
        // "/", so a bad stored ehr_url fails here rather than on the first request.
        api = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(GHRApplication.getHttpClient())
                .build().create(WorkCircleApi.class);
    }

    // runs the request in the background and delivers the result on the main thread
    private void subscribe(Observable observable, Action1 onNext, Action1<Throwable> onError) {
        // Types are raw, so a mismatch between the endpoint's result type and the onNext parameter
        // shows up only as a runtime ClassCastException. The Subscription is discarded, so callers
        // cannot cancel a request once it has started.
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext, onError);
    }

    /**
     * EHR 登录
     */
    public void ehrLogin(String ghrAccount, String ehrAccount, String ghrSign, Action1<Response<Bean_EHRLoginRes>> onNext, Action1<Throwable> onError) {
        // The result is a full retrofit Response rather than just the body, because saveLoginInfo
        // needs its headers to pull out the session cookie.
        Observable observable = api.relayAuthorization(ghrAccount, ehrAccount, ghrSign);
        subscribe(observable, onNext, onError);
    }

    /**
     * EHR 号绑定 GHR
     */
    public void bindEhrToGhr(String ghrUserId, String ehrUniqueInfo, String ehrPass, String entId, Action1<Bean_Ehr2Ghr> onNext, Action1<Throwable> onError) {
        // Unlike most calls here, these take no stored session; the GHR user and the EHR
        // credentials identify the account.
        subscribe(api.bindEhrAccount(ghrUserId, ehrUniqueInfo, ehrPass, entId), onNext, onError);
    }

    /**
     * ghr 中的 ehr 号解绑
     */
    public void unbindEhr(String ehrSession, Action1<Bean_ehr2ghrUnbind> onNext, Action1<Throwable> onError) {
        subscribe(api.unbindEhrAccount(ehrSession), onNext, onError);
    }

    /**
     * save login info to SP
     */
    public void saveLoginInfo(Context context, Response<Bean_EHRLoginRes> response) {
        // Only one Set-Cookie value is taken; with OkHttp headers, get returns the last value if
        // the server sends several.
        String session = response.headers().get("Set-Cookie");
        SharedPreferences userInfo = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        // apply() writes asynchronously, and the in-memory session field of any existing GhrApi is
        // not updated by this write.
        userInfo.edit()
                .putString("ehr_ent_name", response.body().getEhr_ent_name())
                .putString("ehr_session", session)
                .putString("ehr_info", response.body().toString())
                .apply();
    }

    public void getContactList(Action1<Bean_ContactList> onNext, Action1<Throwable> onError) {
        subscribe(api.getContactList(session), onNext, onError);
    }

    public void getEhrUserInfo(String userId, Action1<Bean_EhrUserInfo> onNext, Action1<Throwable> onError) {
        subscribe(api.getEhrUserInfo(userId), onNext, onError);
    }

    /********* company ***********************/

    public void getCompanyIntroduce(Action1<Bean_CompanyIntroduce> onNext, Action1<Throwable> onError) {

        subscribe(api.getCompanyIntro(session), onNext, onError);
    }

    public void getCompanyDynamic(Action1<Bean_CompanyDynamic> onNext, Action1<Throwable> onError) {
        subscribe(api.getCompanyNews(session), onNext, onError);
    }

    public void getCompanySpace(String id, Action1<Bean_CompanySpace> onNext, Action1<Throwable> onError) {
        subscribe(api.getCompanySpaceFiles(session, id), onNext, onError);
    }

    /********* clock ***********************/

    public void mobileSign(int type, String address, double longitude, double latitude, Action1<Bean_MobileSign> onNext, Action1<Throwable> onError) {
        subscribe(api.mobileClock(session, type, address, longitude, latitude), onNext, onError);
    }

    public void getSignHistory(String start_date, String end_date, Action1<Bean_SignHistory> onNext, Action1<Throwable> onError) {
        Map<String, String> params = new HashMap<>();
        // Empty or null dates are left out entirely rather than sent blank. For example,
        // ("2020-01-01", "") sends only start_date.
        if (!TextUtils.isEmpty(start_date)) params.put("start_date", start_date);
        if (!TextUtils.isEmpty(end_date)) params.put("end_date", end_date);
        subscribe(api.getSignHistory(session, params), onNext, onError);
    }

    /********* notice ***********************/

    public void getCompanyNotices(int offset, int limit, String query, Action1<Bean_CompanyNotice> onNext, Action1<Throwable> onError) {
        Map<String, Object> params = new HashMap<>();
        // A negative value means "do not send". For example, (0, 20, null) sends {offset: 0,
        // limit: 20} and no query key.
        if (offset >= 0) params.put("offset", offset);
        if (limit >= 0) params.put("limit", limit);
        if (!TextUtils.isEmpty(query)) params.put("query", query);
        subscribe(api.getCompanyNotices(session, params), onNext, onError);
    }

    /********* apply form ***********************/

    /**
     * 获取电子表单类型列表
     */
    public void getUserApplies(Action1<Bean_UserApplies> onNext, Action1<Throwable> onError) {
        subscribe(api.getUserDefinedApplies(session), onNext, onError);
    }

    /**
     * 获取电子表单内容
     */
    public void getApplyForm(String wfId, Action1<Bean_ApplyForm> onNext, Action1<Throwable> onError) {
        subscribe(api.getApplyForm(session, wfId), onNext, onError);
    }

    /**
     * 提交申请
     */
    public void submitApply(String process, String wf_id, String content, String attachments, Action1<Bean_ApplyResult> onNext, Action1<Throwable> onError) {
        // The body is built as a multipart form, with process, wf_id and content always present
        // even if null or empty.
        MultipartBody.Builder bodyBuilder = new MultipartBody.Builder();
        bodyBuilder.addFormDataPart("process", process);
        bodyBuilder.addFormDataPart("wf_id", wf_id);
        bodyBuilder.addFormDataPart("content", content);
        // The attachments part is added only when the string is non-empty, so the server sees no
        // key at all in that case.
        if (!TextUtils.isEmpty(attachments)) {
            bodyBuilder.addFormDataPart("attachments", attachments);
        }
        bodyBuilder.setType(MultipartBody.FORM);
        MultipartBody body = bodyBuilder.build();
        subscribe(api.submitApply(session, body), onNext, onError);
    }

    /**
     * Same form shape as submitApply, but the record is keyed by "id" instead of "wf_id" and the
     * form goes to the saveApplyDraft endpoint.
     */
    public void replyApply(String process, String id, String content, String attachments, Action1<Bean_ApplyResult> onNext, Action1<Throwable> onError) {
        MultipartBody.Builder bodyBuilder = new MultipartBody.Builder();
        bodyBuilder.addFormDataPart("process", process);
        bodyBuilder.addFormDataPart("id", id);
        bodyBuilder.addFormDataPart("content", content);
        if (!TextUtils.isEmpty(attachments)) {
            bodyBuilder.addFormDataPart("attachments", attachments);
        }
        bodyBuilder.setType(MultipartBody.FORM);
        MultipartBody body = bodyBuilder.build();
        subscribe(api.saveApplyDraft(session, body), onNext, onError);
    }

    /**
     * 提交申请 (带附件)
     */
    public void submitApplyWithFiles(String process, String wf_id, String content, ArrayList<String> attchFiles, Action1<Bean_ApplyResult> onNext, Action1<Throwable> onError) {
        // A null or empty list takes the else branch, which sends the same three fields with no
        // attachments part.
        if (attchFiles != null && attchFiles.size() > 0) {
            MultipartBody.Builder bodyBuilder = new MultipartBody.Builder();
            bodyBuilder.addFormDataPart("process", process);
            bodyBuilder.addFormDataPart("wf_id", wf_id);
            bodyBuilder.addFormDataPart("content", content);

            // Attachments go as one JSON array string, each element {name: file name, data: Base64
            // of the whole file}. Every file is fully loaded into memory first.
            JSONArray array = new JSONArray();
            for (String s : attchFiles) {
                JSONObject object = new JSONObject();
                File file = new File(s);
                try {
                    object.put("name", file.getName());
                    // Base64.DEFAULT inserts line breaks into the encoded text, and those breaks
                    // become part of the data string.
                    object.put("data", Base64.encodeToString(CommonUtils.readFileBytes(s), Base64.DEFAULT));
                    array.put(object);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            bodyBuilder.addFormDataPart("attachments", array.toString());
            bodyBuilder.setType(MultipartBody.FORM);
            MultipartBody body = bodyBuilder.build();
            subscribe(api.submitApply(session, body), onNext, onError);
        } else {
            MultipartBody.Builder bodyBuilder = new MultipartBody.Builder();
            bodyBuilder.addFormDataPart("process", process);
            bodyBuilder.addFormDataPart("wf_id", wf_id);
            bodyBuilder.addFormDataPart("content", content);
            bodyBuilder.setType(MultipartBody.FORM);
            MultipartBody body = bodyBuilder.build();
            subscribe(api.submitApply(session, body), onNext, onError);
        }
    }

    /**
     * 获取我的假期
     */
    public void getVacation(String start_date, Action1<Bean_MyVacation> onNext, Action1<Throwable> onError) {
        subscribe(api.getAnnualLeave(session, start_date), onNext, onError);
    }

    /**
     * 获取我的考勤
     */
    public void getAttendance(String start_date, Action1<Bean_MyAttendance> onNext, Action1<Throwable> onError) {
        subscribe(api.getMyAttendance(session, start_date), onNext, onError);
    }

    /**
     * 获取我的打卡记录
     */
    public void getClockRecords(@Nullable String start_date, @Nullable String end_date, Action1<Bean_MyClock> onNext, Action1<Throwable> onError) {
        Map<String, String> body = new HashMap<>();
        // Only null is filtered out, so an empty string is still sent as an empty value, unlike
        // getSignHistory, which skips empty strings too.
        if (start_date != null) body.put("start_date", start_date);
        if (end_date != null) body.put("end_date", end_date);
        subscribe(api.getMyClockRecords(session, body), onNext, onError);
    }

    /**
     * 获取我的工资
     */
    public void getPayList(String pass, @Nullable String start_month, @Nullable String end_month, Action1<Bean_MyPayList> onNext, Action1<Throwable> onError) {
        Map<String, String> body = new HashMap<>();
        // pass is always included, even when null, while the month bounds go out under the keys
        // start_year_month and end_year_month.
        body.put("pass", pass);
        if (start_month != null) body.put("start_year_month", start_month);
        if (end_month != null) body.put("end_year_month", end_month);
        subscribe(api.getMyPayList(session, body), onNext, onError);
    }

    /**
     * 获取我的工资详情
     */
    public void getPayDetail(String year_month, Action1<Bean_MyPayDetail> onNext, Action1<Throwable> onError) {
        subscribe(api.getMyPayDetail(session, year_month), onNext, onError);
    }

    /**
     * 获取我的排班
     */
    public void getScheduling(@Nullable String start_date, @Nullable String end_date, Action1<Bean_MyScheduling> onNext, Action1<Throwable> onError) {
        Map<String, String> body = new HashMap<>();
        if (end_date != null) body.put("end_date", end_date);
        if (start_date != null) body.put("start_date", start_date);
        subscribe(api.getMyShifts(session, body), onNext, onError);
    }

    /**
     * 获取协办列表
     */
    public void getAssistMissions(String status, boolean hasmy, Action1<Bean_AssistMissionList> onNext, Action1<Throwable> onError) {
        subscribe(api.getAssistMissions(session, status, hasmy), onNext, onError);
    }

    /**
     * 获取协办列表 (带查询)
     */
    public void searchAssistMissions(String status, boolean hasmy, String query, Action1<Bean_AssistMissionList> onNext, Action1<Throwable> onError) {
        subscribe(api.getAssistMissionsByQuery(session, status, hasmy, query), onNext, onError);
    }

    /**
     * 获取协办详情
     */
    public void getMissionDetail(String assistant_id, Action1<Bean_MissionDetail> onNext, Action1<Throwable> onError) {
        subscribe(api.getApplyDetail(session, assistant_id), onNext, onError);
    }

    /**
     * 审批申请
     */
    public void processApply(String id, String process, @Nullable String dest, @Nullable String memo, Action1<Bean_ApplyProcess> onNext, Action1<Throwable> onError) {
        // id and process are always put; the optional dest is sent under the key "forward", and
        // empty dest or memo is left out.
        Map<String, String> body = new HashMap<>();
        body.put("id", id);
        body.put("process", process);
        if (!TextUtils.isEmpty(dest)) body.put("forward", dest);
        if (!TextUtils.isEmpty(memo)) body.put("memo", memo);
        subscribe(api.processApply(session, body), onNext, onError);
    }
}
