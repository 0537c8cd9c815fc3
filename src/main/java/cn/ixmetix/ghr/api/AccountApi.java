/*
 * Declares the account HTTP endpoints as a Retrofit interface. Each method maps to a relative
 * path, Retrofit builds the request from the annotated parameters, and the request runs when the
 * returned RxJava Observable is subscribed. It covers login, registration, verification codes,
 * profile, avatar, password and mobile changes, social-account binding, and session, version and
 * account-info checks. No session is kept here: calls with a Cookie parameter send whatever
 * session string the caller passes in. Those without one send no Cookie header of their own.
 */
package cn.ixmetix.ghr.api;

import cn.ixmetix.ghr.bean.Bean_CheckSession;
import cn.ixmetix.ghr.bean.Bean_CheckVersion;
import cn.ixmetix.ghr.bean.Bean_EditPhoneNum;
import cn.ixmetix.ghr.bean.Bean_EditPwdRes;
import cn.ixmetix.ghr.bean.Bean_InsuredPerson;
import cn.ixmetix.ghr.bean.Bean_OtherUserInfo;
import cn.ixmetix.ghr.bean.Bean_SNSBindRes;
import cn.ixmetix.ghr.bean.Bean_ehr2ghrUnbind;

import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface AccountApi {

    /** 登陆 public/account/authorization*/
    @FormUrlEncoded
    @POST("public/account/authorization")
    Observable<Response<String>> login(@Field("account") String account, @Field("pass") String pass);

    /** 检查用户是否存在*/
    @GET("public/account/account_existence/{account}")
    Observable<String> checkAccountExists(@Path("account") String account);

    /** 注册*/
    @FormUrlEncoded
    @POST("public/account/account")
    Observable<String> register(@Header("Cookie") String cookie, @Field("account") String account, @Field("pass") String pass, @Field("reg_verify_code") String verifyCode);

    /** 使用授权验证码登陆*/
    @FormUrlEncoded
    @POST("public/account/authorization")
    Observable<Response<String>> verifyAuthCode(@Header("Cookie") String cookie, @Field("account") String account, @Field("auth_verify_code") String verifyCode);


    /** 获取注册验证码/public/account/reg_verify_code/{mobile}*/
    @GET("public/account/reg_verify_code/{mobile}")
    Observable<Response<String>> getRegVerifyCode(@Path("mobile") String mobile);

    /** 获取 授权验证码*/
    @GET("public/account/auth_verify_code/{phoneNum}")
    Observable<Response<String>> getAuthVerifyCode(@Path("phoneNum") String phoneNum);

    /** 使用签名绑定企业账号*/
    @FormUrlEncoded
    @POST("authed/account/ehr_account_binding")
    Observable<String> bindEhrAccountWithSignature(
        @Header("Cookie") String cookie,
        @Field("ghr_user_id") String ghrUserId,
        @Field("ehr_ent_id") String ent_id,
        @Field("ehr_account") String ehrUser,
        @Field("ehr_signature") String ehrSignature
    );

    /** 更新用户资料 authed/account/account*/
    @FormUrlEncoded
    @POST("authed/account/account")
    Observable<String> updateAccount(@Header("Cookie") String cookie, @FieldMap Map<String, Object> map);

    /** 上传用户头像*/
    @Multipart
    @POST("authed/account/uploadImg")
    Observable<String> uploadAvatar(@Header("Cookie") String cookie, @Part MultipartBody.Part imgPart);


    /** 查询多个用户基本信息 authed/account/briefs*/
    @GET("authed/account/briefs")
    Observable<String> getAccountBriefs(@Query("accounts") String accounts);

    /** 查询多个用户是否存在*/
    @GET("authed/account/accounts_existence")
    Observable<String> checkAccountsExist(@Query("accounts") String userList);

    /** 第三方登陆*/
    @FormUrlEncoded
    @POST("public/account/sns_authorization")
    Observable<Response<String>> snsAuthorize(
        @Field("snsType") String snsType,
        @Field("snsId") String snsId
    );

    /** 修改密码 authed/account/password*/
    @FormUrlEncoded
    @POST("authed/account/password")
    Observable<Bean_EditPwdRes> changePassword(@Header("Cookie") String cookie, @Field("old_pass") String old_pass, @Field("new_pass") String new_pass);

    /** 修改手机号 authed/account/mobile_change*/
    @FormUrlEncoded
    @POST("authed/account/mobile_change")
    Observable<Bean_EditPhoneNum> changeMobile(@Header("Cookie") String cookie, @Field("pass") String pass, @Field("mobile") String newMobile, @Field("verify_code") String verifyCode);

    /** 获取 修改授权验证码 authed/account/mobile_change_verify_code/{account}*/
    @GET("authed/account/mobile_change_verify_code/{account}")
    Observable<Response<String>> getMobileChangeVerifyCode(@Header("Cookie") String cookie, @Path("account") String account);

    /** 绑定*/
    @FormUrlEncoded
    @POST("authed/account/sns_binding")
    Observable<Bean_SNSBindRes> bindSns(
        @Header("Cookie") String cookie,
        @FieldMap Map<String, String> filedMap
    );

    /** 解绑*/
    @FormUrlEncoded
    @POST("authed/account/sns_unbinding")
    Observable<Bean_SNSBindRes> unbindSns(@Header("Cookie") String cookie, @Field("snsType") String snsType, @Field("snsId") String snsId);

    /** 第三方绑定手机*/
    @FormUrlEncoded
    @POST("public/account/sns_binding_mobile")
    Observable<Bean_SNSBindRes> bindSnsMobile(
        @Header("Cookie") String cookie,
        @FieldMap Map<String, String> fieldMap
    );

    /** 获取 cookie 有效性的接口 authed/account/session_timeout*/
    @GET("authed/account/session_timeout")
    Observable<Bean_CheckSession> checkSession(@Header("Cookie") String cookie);

    /** 版本更新/version/check */
    @GET("version/check")
    Observable<Bean_CheckVersion> checkVersion(
        @Query("app_type") int clientType,
        @Query("my_code") int myVersionCode
    );

    /** 获取企业链接*/
    @FormUrlEncoded
    @POST("authed/ehr_ent/ehr_url")
    Observable<String> getEhrUrl(@Field("name") String entName);

    /** 获取自己的用户信息*/
    @GET("authed/account/account")
    Observable<Bean_OtherUserInfo> getOwnAccountInfo(@Header("Cookie") String cookie);

    /** 获取用户信息*/
    @GET("authed/account/account/{account}")
    Observable<Bean_OtherUserInfo> getAccountInfo(@Path("account") String account);

    /** 获取被保人账号列表*/
    @GET("authed/service/insurant_list")
    Observable<Bean_InsuredPerson> getInsuredPersons(@Header("Cookie") String cookie);

    /** 解绑用户*/
    @POST("authed/account/ehr_account_unbinding")
    Observable<Bean_ehr2ghrUnbind> unbindEhrAccountByCookie(@Header("Cookie")String cookie);
}
