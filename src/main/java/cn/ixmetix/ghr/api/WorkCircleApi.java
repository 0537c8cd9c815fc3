/*
 * Declares the work-circle HTTP endpoints as a Retrofit interface whose paths all end in .jc. It
 * covers account binding, unbinding and relay login, then attendance, pay, leave, shift and clock
 * queries, mobile clock-in and its history, company files, news, notices, intro and contacts, and
 * the office approval flow. Each request is built from the annotated parameters and sent when the
 * returned RxJava Observable is subscribed. Authed calls carry the session only through their
 * explicit Cookie argument. relayAuthorization returns a Response wrapper, so the headers and
 * status of that login can be read alongside the Bean_EHRLoginRes body.
 */
package cn.ixmetix.ghr.api;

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

import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface WorkCircleApi {

    /** 查询用户信息 /authed/account/account/{account}.jc*/
    @Headers("Content-Type: application/json;charset=utf-8")
    @GET("authed/account/account/{account}.jc")
    Observable<Bean_EhrUserInfo> getEhrUserInfo(@Path("account") String account);

    /** 绑定用户 public/account/ghr_account_binding.jc */
    @FormUrlEncoded
    @POST("public/account/ghr_account_binding.jc")
    Observable<Bean_Ehr2Ghr> bindEhrAccount(@Field("ghr_user_id") String ghr_id,
                                     @Field("ehr_unique_info") String ehr_unique_info,
                                     @Field("ehr_pass") String ehr_pass,
                                     @Field("ehr_ent_id") String ent_id
    );


    /** 中转登陆 public/account/relay_authorization.jc*/
    @FormUrlEncoded
    @POST("public/account/relay_authorization.jc")
    Observable<Response<Bean_EHRLoginRes>> relayAuthorization(@Field("ghr_account") String ghr_account,
        @Field("ehr_account") String ehr_account,
        @Field("ghr_sign") String ghr_sign
    );

    /** 查询我的考勤*/
    @GET("authed/work_circle/query/my_attendance.jc")
    Observable<Bean_MyAttendance> getMyAttendance(
        @Header("Cookie") String cookie,
        @Query("start_date") String startDate
    );

    /** 查询我的薪资列表*/
    @GET("authed/work_circle/query/my_pay.jc")
    Observable<Bean_MyPayList> getMyPayList(@Header("Cookie") String cookie, @QueryMap Map<String, String> map);

    /** 查询薪资详情*/
    @GET("authed/work_circle/query/my_pay/{id}.jc")
    Observable<Bean_MyPayDetail> getMyPayDetail(@Header("Cookie") String cookie, @Path("id") String id);

    /** 查询假期*/
    @GET("authed/work_circle/query/my_annual_leave.jc")
    Observable<Bean_MyVacation> getAnnualLeave(@Header("Cookie") String cookie, @Query("year") String year);

    /** 我的排班*/
    @GET("authed/work_circle/query/my_shift.jc")
    Observable<Bean_MyScheduling> getMyShifts(@Header("Cookie") String cookie, @QueryMap Map<String, String> map);

    /** 我的打卡信息*/
    @GET("authed/work_circle/query/my_clock.jc")
    Observable<Bean_MyClock> getMyClockRecords(@Header("Cookie") String cookie, @QueryMap Map<String, String> map);

    /** 外勤打卡*/
    @FormUrlEncoded
    @POST("authed/work_circle/mobile_clock.jc")
    Observable<Bean_MobileSign> mobileClock(
        @Header("Cookie") String cookie,
        @Field("type") int type,
        @Field("addr") String location,
        @Field("longitude") double longitude,
        @Field("latitude") double latitude
    );

    /** 获得移动打卡历史记录*/
    @GET("authed/work_circle/mobile_clock.jc")
    Observable<Bean_SignHistory> getSignHistory(@Header("Cookie") String cookie, @QueryMap Map<String, String> queryMap);

    /** 企业空间文件群组首页*/
    @GET("authed/work_circle/filelist.jc")
    Observable<Bean_CompanySpace> getCompanySpaceFiles(@Header("Cookie") String cookie, @Query("woner") String woner);

    /** 企业空间信息首页*/
    @GET("authed/work_circle/ent/news.jc")
    Observable<Bean_CompanyDynamic> getCompanyNews(@Header("Cookie") String cookie);

    /** 企业公告列表*/
    @GET("authed/work_circle/ent/notice.jc")
    Observable<Bean_CompanyNotice> getCompanyNotices(@Header("Cookie") String cookie, @QueryMap Map<String, Object> map);

    /** 公司介绍*/
    @GET("authed/work_circle/ent/intro.jc")
    Observable<Bean_CompanyIntroduce> getCompanyIntro(@Header("Cookie") String cookie);

    /** 公司通讯录*/
    @GET("authed/work_circle/ent/address_book.jc")
    Observable<Bean_ContactList> getContactList(@Header("Cookie") String cookie);

    /** 智能办公,查看业务流程占位信息*/
    @GET("authed/work_circle/office/apply_list.jc")
    Observable<Bean_AssistMissionList> getAssistMissions(
        @Header("Cookie") String cookie,
        @Query("type") String type,
        @Query("finish") boolean isComplete
    );

    /** 智能办公,查看业务流程占位信息*/
    @GET("authed/work_circle/office/apply_list.jc")
    Observable<Bean_AssistMissionList> getAssistMissionsByQuery(
        @Header("Cookie") String cookie,
        @Query("type") String type,
        @Query("finish") boolean isComplete,
        @Query("query") String query
    );

    /** 智能办公,查看业务流程详细*/
    @GET("authed/work_circle/office/apply/{id}.jc")
    Observable<Bean_MissionDetail> getApplyDetail(@Header("Cookie") String cookie,@Path("id") String id);

    /** 智能办公,查看自定义审批流程*/
    @GET("authed/work_circle/office/user_defined_applies.jc")
    Observable<Bean_UserApplies> getUserDefinedApplies(@Header("Cookie") String cookie);

    /** 智能办公,处理审批流程*/
    @FormUrlEncoded
    @POST("authed/work_circle/office/apply_process.jc")
    Observable<Bean_ApplyProcess> processApply(@Header("Cookie") String cookie, @FieldMap Map<String, String> map);


    /** 获得审批表单*/
    @GET("authed/work_circle/office/apply_form.jc")
    Observable<Bean_ApplyForm> getApplyForm(@Header("Cookie") String cookie, @Query("wf_id") String wf_id);

    /** 提交我的审批流程*/
    @POST("authed/work_circle/office/apply.jc")
    Observable<Bean_ApplyResult> submitApply(@Header("Cookie") String cookie, @Body MultipartBody body);

    /** 提交审批表单*/
    @FormUrlEncoded
    @POST("authed/work_circle/office/apply.jc")
    Observable<Bean_ApplyResult> submitApplyForm(
        @Header("Cookie") String cookie,
        @Field("process") String process,
        @Field("wf_id") String wf_id,
        @Field("content") String formJson
    );

    /** 保存审批草稿*/
    @POST("authed/work_circle/office/apply_draft_process.jc")
    Observable<Bean_ApplyResult> saveApplyDraft(@Header("Cookie") String cookie, @Body MultipartBody body);

    /** 解绑用户 authed/account/ghr_account_unbinding.jc*/
    @POST("authed/account/ghr_account_unbinding.jc")
    Observable<Bean_ehr2ghrUnbind> unbindEhrAccount(@Header("Cookie") String cookie);
}
