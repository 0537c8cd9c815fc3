/*
 * Shows and edits the signed-in user's profile: nickname, gender, birthday, area, avatar and
 * WeChat/QQ links. onCreate fetches the profile, saveUserInfo writes it into the user_info
 * preferences, and refreshUserInfoViews shows it. Dialog picks change only the screen and the
 * pending fields. commitEdit sends those fields, and on success handleSaveResponse copies the
 * changed ones locally and closes the screen. An avatar pick is compressed on an io thread and
 * then uploaded. The social buttons authorize through UMeng, then bind or unbind. loadingDialog is
 * one shared field that each flow replaces and its callbacks update.
 */
package cn.ixmetix.ghr.mine;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ixmetix.ghr.GHRApplication;
import cn.ixmetix.ghr.R;
import cn.ixmetix.ghr.api.CommonUtils;
import cn.ixmetix.ghr.api.GsonApiClient;
import cn.ixmetix.ghr.api.RxApiClient;
import cn.ixmetix.ghr.bean.Bean_OtherUserInfo;
import cn.ixmetix.ghr.bean.Bean_SNSBindRes;
import cn.ixmetix.ghr.custom.XCRoundRectImageView;
import cn.ixmetix.ghr.custom.citypicker.AssetReader;
import cn.ixmetix.ghr.custom.citypicker.CityPicker;
import cn.ixmetix.ghr.custom.citypicker.Cityinfo;
import cn.ixmetix.ghr.custom.dialog.CityPickDialog;
import cn.ixmetix.ghr.custom.dialog.DatePickDialog;
import cn.ixmetix.ghr.custom.dialog.GenderPickDialog;
import cn.ixmetix.ghr.custom.dialog.NickNameChangeDialog;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bumptech.glide.Glide;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 这里处理对用户信息的编辑任务
 * 点击"更改头像"的时候，会直接跳转到手机的相册，
 * 选择一个图片，然后在onActivityResult这里处理，
 * 拿到图片的Uri之后，在后台把图片压缩保存成文件，
 * 上传的时候用这个压缩后的文件。
 * 昵称、性别、生日和地区通过对话框修改，
 * 点击提交之后保存到服务器
 * */
public class MineInfoActivity extends AppCompatActivity {
    /**
     * onActivityResult sends only results carrying this request code to processPickedImage;
     * results with any other code go to UMeng.
     */
    private static final int REQUEST_PICK_IMAGE = 0x03;
    @BindView(R.id.imageView_mineInfo_back)
    ImageView imageViewMineInfoBack;
    @BindView(R.id.textView_mineInfo_commit)
    TextView textViewMineInfoCommit;
    @BindView(R.id.avatar_mineInfo)
    XCRoundRectImageView avatarMineInfo;
    @BindView(R.id.linearLayout_mineInfo_Avatar)
    LinearLayout linearLayoutMineInfoAvatar;
    @BindView(R.id.textView_mineInfo_nickName)
    TextView textViewMineInfoNickName;
    @BindView(R.id.linearLayout_mineInfo_nickName)
    LinearLayout linearLayoutMineInfoNickName;
    @BindView(R.id.textView_mineInfo_gender)
    TextView textViewMineInfoGender;
    @BindView(R.id.linearLayout_mineInfo_gender)
    LinearLayout linearLayoutMineInfoGender;
    @BindView(R.id.textView_mineInfo_birthday)
    TextView textViewMineInfoBirthday;
    @BindView(R.id.linearLayout_mineInfo_birthday)
    LinearLayout linearLayoutMineInfoBirthday;
    @BindView(R.id.textView_mineInfo_country)
    TextView textViewMineInfoCountry;
    @BindView(R.id.linearLayout_mineInfo_country)
    LinearLayout linearLayoutMineInfoCountry;
    @BindView(R.id.textView_mineInfo_phone)
    TextView textViewMineInfoPhone;
    @BindView(R.id.activity_mine_info)
    LinearLayout activityMineInfo;
    @BindView(R.id.imageView_mineInfo_wx)
    ImageView imageViewMineInfoWx;
    @BindView(R.id.imageView_mineInfo_qq)
    ImageView imageViewMineInfoQq;
    /**
     * Replaced at the start of each flow (load, upload, bind, unbind, commit). Callbacks read the
     * field, so a late response from an earlier flow updates whichever dialog is current.
     */
    SweetAlertDialog loadingDialog;
    //昵称、性别、生日和地区的选择，这里用的是自定义的对话框
    private NickNameChangeDialog nickNameDialog;
    private GenderPickDialog genderDialog;
    private DatePickDialog birthdayPickDialog;
    private CityPickDialog cityPickDialog;
    /**
     * Pending edits. A null, or -1 for gender, means untouched: commitEdit still sends nulls but
     * leaves out gender at -1, and handleSaveResponse stores only the values that were set.
     */
    private String nickName;
    private String avatarUrl;
    private int gender = -1;//0:女性, 1:男性
    private String birthday;
    /**
     * The codes are sent to the server on commit, while the two names below are what
     * handleSaveResponse stores locally under province and city.
     */
    private String provinceCode;
    private String cityCode;
    private String cityName;
    private String provinceName;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_info);
        // Binding must come before loadUserInfo, whose success callback writes into the bound
        // views.
        ButterKnife.bind(this);
        loadUserInfo();
    }
    /**
     * 初始化加载用户的信息，保存之后刷新到界面上
     * */
    final void loadUserInfo() {
        // Shown before the request starts. saveUserInfo dismisses it; onLoadUserInfoError turns it
        // into a warning instead.
        loadingDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE).setTitleText(getString(R.string.network_loading));
        loadingDialog.show();
        String session = ((GHRApplication) getApplication()).getUserInfo("session_name");
        GsonApiClient.getInstance().getOwnUserInfo(session,
                this::saveUserInfo,
                this::onLoadUserInfoError);
    }
    void saveUserInfo(Bean_OtherUserInfo result) {
        // Numeric bean values are turned into strings with + "", so a sex of 1 becomes "1";
        // refreshUserInfoViews and bindSocialAccount compare against these strings. apply writes
        // to disk in the background but updates the in-memory preferences at once.
        getSharedPreferences("user_info", MODE_PRIVATE).edit().putString("user_account",result.getMobile()).putString("user_email",result.getEmail()).putString("user_id", result.getUid() + "").putString("user_gender", result.getSex() + "").putString("user_name", result.getNickname()).putString("user_avatar", result.getAvatar()).putString("city", result.getCtycode() + "").putString("province", result.getPrvcode() + "").putString("birthday", result.getBirthday()).putString("im_user", result.getImUser()).putString("ehr_account", result.getEhr_account()).putString("ehr_ent_name", result.getEhr_ent_name()).putString("qq_bind", result.getQqBind() + "").putString("wx_bind", result.getWxBind() + "").apply();
        refreshUserInfoViews();
        loadingDialog.dismissWithAnimation();
    }
    void onLoadUserInfoError(Throwable e) {
        e.printStackTrace();
        // The dialog stays open as a warning, and no retry is made.
        loadingDialog.setTitleText(getString(R.string.net_work_fail)).changeAlertType(SweetAlertDialog.WARNING_TYPE);
    }
    /**
     * 加载到用户信息之后，刷新到用户的界面上
     * */
    private void refreshUserInfoViews() {
        // Reads values under the key names that saveUserInfo and handleSaveResponse write.
        GHRApplication application = (GHRApplication) getApplicationContext();
        String userName = application.getUserInfo("user_name");
        String userGender = application.getUserInfo("user_gender");
        // Only the string "0" shows the female label; any other value, such as "1" or "", shows
        // male.
        String userGenderText = userGender.equals("0") ? getString(R.string.mineInfo_gender_female) : getString(R.string.mineInfo_gender_male);
        String birthday = application.getUserInfo("birthday");
        // formatAreaName turns the stored province and city values into the displayed
        // "province-city" text.
        String userArea = formatAreaName(application.getUserInfo("province"), application.getUserInfo("city"));
        String userPhone = application.getUserInfo("user_account");
        String avatar = application.getUserInfo("user_avatar");
        textViewMineInfoNickName.setText(userName);
        textViewMineInfoGender.setText(userGenderText);
        textViewMineInfoBirthday.setText(CommonUtils.formatDate(birthday));
        textViewMineInfoCountry.setText(userArea);
        textViewMineInfoPhone.setText(userPhone);
        String qqBind = ((GHRApplication) getApplication()).getUserInfo("qq_bind");
        String wxBind = ((GHRApplication) getApplication()).getUserInfo("wx_bind");
        // Only the exact string "1" shows the linked icon; every other value shows the _b
        // resource. The QQ check below works the same way.
        if (wxBind.equals("1")) {
            imageViewMineInfoWx.setImageResource(R.mipmap.socialize_wechat_2x);
        }
        else {
            imageViewMineInfoWx.setImageResource(R.mipmap.socialize_wechat_b_2x);
        }
        if (qqBind.equals("1")) {
            imageViewMineInfoQq.setImageResource(R.mipmap.socialize_qq_2x);
        }
        else {
            imageViewMineInfoQq.setImageResource(R.mipmap.socialize_qq_b_2x);
        }
        // An avatar without an http or https scheme is treated as a path among the account
        // server's files and gets that prefix. Full URLs pass through unchanged.
        avatar = avatar.contains("https://")||avatar.contains("http://") ? avatar : ((GHRApplication) getApplication()).getServerUrl() + "files/" + avatar;
        Log.e("VACK",avatar);
        // Glide loads the image asynchronously into the avatar view; no result comes back through
        // this method.
        Glide.with(this).load(avatar).into(avatarMineInfo);
    }
    /**
     * Either value empty gives the not-set text. Numeric codes such as "12" and "1201" are looked
     * up, the city among area1's entries for that province and the province in area0, and the two
     * names are joined by "-". Non-numeric values or a zero code fall back to the raw text, so "0"
     * and "5" show as "0-5". If a code is not matched, its part is left empty, giving "Name-".
     */
    private String formatAreaName(String province, String city) {
        Log.e("VACK","provinceCode:"+ province + "/ cityCode:" + city);
        if (TextUtils.isEmpty(province) || TextUtils.isEmpty(city)) {
            return getString(R.string.non_setting);
        }
        CityPicker.JsonParser areaPickHelper = new CityPicker.JsonParser();
        // The asset is read and parsed again on every call.
        String json = AssetReader.readAsString(this, "area.json");
        List<Cityinfo> provinceList = areaPickHelper.parseCityList(json, "area0");
        HashMap<String, List<Cityinfo>> cityHashMap = areaPickHelper.parseCityMap(json, "area1");
        String cityText = "";
        String provinceText = "";
        try {
            int _provinceCode = Integer.valueOf(province);
            int _cityCode = Integer.valueOf(city);
            // A zero code is routed to the raw-text branch by throwing the same exception that a
            // non-numeric string would.
            if (_provinceCode == 0 || _cityCode == 0) {
                throw new NumberFormatException("City code and province code can not be 0");
            }
            // get returns null for an unknown province code. The loop then throws
            // NullPointerException, and the catch below returns the not-set text.
            List<Cityinfo> cityList = cityHashMap.get(province);
            // There is no break, so if ids repeat, the last match wins.
            for (Cityinfo cityInfo : cityList) {
                if (cityInfo.getId().equals(city)) {
                    cityText = cityInfo.getName();
                }
            }
            for (Cityinfo provinceInfo : provinceList) {
                if (provinceInfo.getId().equals(province)) {
                    provinceText = provinceInfo.getName();
                }
            }
        } catch (NumberFormatException e) {
            // 不是有效的编码时，直接显示原来的内容
            provinceText = province;
            cityText = city;
        } catch (NullPointerException nulle) {
            return getString(R.string.non_setting);
        }
        System.gc();
        return provinceText + "-" + cityText;
    }
    /**
     * 从相册选择头像图片的回调，其他的结果交给友盟处理
     * */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result that is not a successful pick with data, including a cancelled pick, is
        // passed to UMeng. UMeng needs these results to finish its authorization screens.
        if (requestCode == REQUEST_PICK_IMAGE  && resultCode == RESULT_OK && data != null) {
            processPickedImage(data.getData());
        }
        else {
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        }
    }

    private void processPickedImage(Uri uri) {
        // A fresh progress dialog for this pick; the compression and upload callbacks later turn
        // it into a success or a warning.
        loadingDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE).setTitleText(getString(R.string.network_loading));
        loadingDialog.show();
        // uploadAvatarIfExists receives the file the compression step produces. If compressToFile
        // reports an error instead, no upload starts and the dialog shows the read failure.
        Observable.<File>create(subscriber -> compressToFile(uri, subscriber))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::uploadAvatarIfExists,
                        e -> loadingDialog.setTitleText(getString(R.string.mineInfo_readPic_fail)).changeAlertType(SweetAlertDialog.WARNING_TYPE));
    }
    /**
     * 这里将图片保存成文件，不能这样直接传输
     * 这个步骤放在后台进行
     * */
    void compressToFile(Uri uri, Subscriber<? super File> subscriber) {
        try {
            // Blocks until Glide has decoded the image and center-cropped it to 200x200.
            // Interruption and decode failure end in the catch blocks below and are reported as
            // errors.
            Bitmap bitmap = Glide.with(this).load(uri).asBitmap().centerCrop().into(200, 200).get();
            String path = Environment.getExternalStorageDirectory().getAbsolutePath()
                    + File.separator + "cn.ixmetix";
            // A millisecond timestamp names the file, so successive picks write separate files
            // into the same folder.
            String fileName = System.currentTimeMillis() + ".png";
            File directory = new File(path);
            if (!directory.exists()) {
                // If the folder can't be created, the method reports an error instead of a file,
                // so no upload follows.
                if (directory.mkdirs() == false) {
                    throw new FileNotFoundException(path);
                }
            }
            File imgFile = new File(directory, fileName);
            if (!imgFile.exists()) {
            }
            // PNG is lossless, so Android ignores the quality value 90. A true result emits the
            // file and completes; false becomes an IOException, which shows the read-failure
            // warning.
            if (bitmap.compress(Bitmap.CompressFormat.PNG, 90, new FileOutputStream(imgFile))) {
                subscriber.onNext(imgFile);
                subscriber.onCompleted();
            }
            else {
                Log.e("VACK", "compress fail");
                subscriber.onError(new IOException("compress fail"));
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
            subscriber.onError(e);
        } catch (ExecutionException e) {
            e.printStackTrace();
            subscriber.onError(e);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            subscriber.onError(e);
        }
    }
    /**
     * The file is checked again on the main thread before upload; a missing file shows the same
     * read-failure warning.
     */
    void uploadAvatarIfExists(File tmpFile) {
        if (tmpFile.exists()) {
            uploadAvatar(tmpFile);
        }
        else {
            loadingDialog.setTitleText(getString(R.string.mineInfo_readPic_fail)).changeAlertType(SweetAlertDialog.WARNING_TYPE);
        }
    }
    private void uploadAvatar(File imageFile) {
        Log.e("VACK","uploadAvatar");
        String session = ((GHRApplication) getApplicationContext()).getUserInfo("session_name");
        // onAvatarUploaded receives the raw response text; onUploadAvatarError receives a failure.
        RxApiClient.getInstance().uploadFile(session, imageFile, this::onAvatarUploaded, this::onUploadAvatarError);
    }
    /**
     * 上传成功之后，记录下服务器返回的头像地址，
     * 同时在用户界面上显示新的头像图片
     * */
    final void onAvatarUploaded(String result) {
        Log.e("VACK", result);
        try {
            JSONObject resultJson = new JSONObject(result);
            // A response without code, or with code 1 but no fileUrl, ends in the catch below,
            // which only logs; the dialog keeps its progress state.
            int code = resultJson.getInt("code");
            if (code == 1) {
                // Kept in the field so a later commit sends it as avatar. It is also written to
                // preferences below, before any commit.
                avatarUrl = resultJson.getString("fileUrl");
                // This uses the same prefix rule as refreshUserInfoViews: relative paths get the
                // account server's files prefix.
                Glide.with(this).load(!avatarUrl.contains("https://")&&!avatarUrl.contains("http://") ? ((GHRApplication) getApplication()).getServerUrl() + "files/" + avatarUrl : avatarUrl).asBitmap().centerCrop().into(avatarMineInfo);
                getSharedPreferences("user_info", MODE_PRIVATE).edit().putString("user_avatar", avatarUrl).apply();
                loadingDialog.setTitleText(getString(R.string.upload_success)).changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                // Posting through a bound view runs dismissLoadingDialog on the main thread after
                // 1000 ms, so the success state stays visible for one second.
                linearLayoutMineInfoAvatar.postDelayed(this::dismissLoadingDialog, 1000);
            }
            else {
                loadingDialog.setTitleText(getString(R.string.upload_fail)).changeAlertType(SweetAlertDialog.WARNING_TYPE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    final void dismissLoadingDialog() {
        loadingDialog.dismissWithAnimation();
    }
    /**
     * Upload failures, as opposed to a reply with another code, show the generic network warning.
     */
    void onUploadAvatarError(Throwable e) {
        e.printStackTrace();
        loadingDialog.setTitleText(getString(R.string.net_work_fail)).changeAlertType(SweetAlertDialog.WARNING_TYPE);
    }
    private void showNickNameDialog() {
        // The dialog and its listener are built on the first tap and reused afterwards; the
        // gender, birthday and city dialogs follow the same pattern.
        if (nickNameDialog == null) {
            nickNameDialog = new NickNameChangeDialog(this);
            nickNameDialog.setOnNickNameChangeListener(this::setNickName);
        }
        nickNameDialog.show();
    }
    /**
     * Only the screen and the pending field change; nothing reaches the server until commit.
     */
    void setNickName(String nickName) {
        textViewMineInfoNickName.setText(nickName);
        this.nickName = nickName;
    }
    private void showGenderDialog() {
        if (genderDialog == null) {
            genderDialog = new GenderPickDialog(this);
            genderDialog.setOnGenderPickListener(this::setGender);
        }
        genderDialog.show();
    }
    /**
     * 0 shows the female label and any other value shows male. The value is sent as sex on commit
     * and stored as a string on success.
     */
    void setGender(int gender) {
        this.gender = gender;
        textViewMineInfoGender.setText(getString(gender==0? R.string.mineInfo_gender_female : R.string.mineInfo_gender_male));
    }
    private void showBirthdayDialog() {
        if (birthdayPickDialog == null) {
            birthdayPickDialog = new DatePickDialog(this);
            birthdayPickDialog.setOnDatePickListener(this::setBirthday);
        }
        birthdayPickDialog.show();
    }
    /**
     * handleSaveResponse later parses this string as yyyy-MM-dd. A string in another form is still
     * sent to the server but is not stored locally.
     */
    void setBirthday(String birthday) {
        textViewMineInfoBirthday.setText(birthday);
        this.birthday = birthday;
    }
    private void showCityDialog() {
        if (cityPickDialog == null) {
            cityPickDialog = new CityPickDialog(this);
            // Keeps both codes for the request and both names for local storage. onCancel does
            // nothing, so the previous choice and text stay.
            cityPickDialog.setOnCityPickListener(new CityPickDialog.OnCityPickListener() {
                @Override
                public void onPick(Map<String, String> resultMap) {
                    cityCode = resultMap.get("city_id");
                    provinceCode = resultMap.get("province_id");
                    cityName = resultMap.get("city");
                    provinceName = resultMap.get("province");
                    // Shows the names in the same "province-city" form that formatAreaName
                    // produces.
                    textViewMineInfoCountry.setText(resultMap.get("province") + "-" + resultMap.get("city"));
                }
                @Override
                public void onCancel() {
                }
            });
        }
        cityPickDialog.show();
    }
    /**
     * The switch picks the action by view id; an id outside these nine cases does nothing.
     */
    @OnClick({R.id.imageView_mineInfo_back, R.id.textView_mineInfo_commit, R.id.linearLayout_mineInfo_Avatar, R.id.linearLayout_mineInfo_nickName, R.id.linearLayout_mineInfo_gender, R.id.linearLayout_mineInfo_birthday, R.id.linearLayout_mineInfo_country, R.id.imageView_mineInfo_wx, R.id.imageView_mineInfo_qq})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imageView_mineInfo_back:
                finish();
                break;
            case R.id.textView_mineInfo_commit:
                commitEdit();
                break;
            case R.id.linearLayout_mineInfo_Avatar:
                // The chosen image comes back through onActivityResult under REQUEST_PICK_IMAGE.
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_PICK_IMAGE);
                break;
            case R.id.linearLayout_mineInfo_nickName:
                showNickNameDialog();
                break;
            case R.id.linearLayout_mineInfo_gender:
                showGenderDialog();
                break;
            case R.id.linearLayout_mineInfo_birthday:
                showBirthdayDialog();
                break;
            case R.id.linearLayout_mineInfo_country:
                showCityDialog();
                break;
            case R.id.imageView_mineInfo_wx:
                bindSocialAccount(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.imageView_mineInfo_qq:
                bindSocialAccount(SHARE_MEDIA.QQ);
                break;
        }
    }
    /**
     * If the stored flag for this platform is "1", the unbind confirmation is shown instead.
     * Otherwise a progress dialog opens, UMeng fetches the platform profile, and its fields are
     * sent to bindSns. Any media other than WEIXIN is handled as QQ.
     */
    private void bindSocialAccount(SHARE_MEDIA media) {
        if (media == SHARE_MEDIA.WEIXIN) {
            if (((GHRApplication) getApplication()).getUserInfo("wx_bind").equals("1")) {
                showUnbindConfirm(media);
                return;
            }
        }
        else {
            if (((GHRApplication) getApplication()).getUserInfo("qq_bind").equals("1")) {
                showUnbindConfirm(media);
                return;
            }
        }
        loadingDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE).setTitleText(getString(R.string.network_loading));
        loadingDialog.show();
        UMShareAPI.get(this).getPlatformInfo(this, media, new SnsBindAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }
            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                Log.e("VACK", map.toString());
                String snsId = map.get("uid");
                // snsType is "1" for WeChat and "2" for anything else, the same mapping
                // authorizeForUnbind uses.
                String snsType = share_media == SHARE_MEDIA.WEIXIN ? "1" : "2";
                String nickName = map.get("name");
                // Only the exact value 男 maps to "1", which fits the 1-male, 0-female convention
                // of the gender field.
                String gender = map.get("gender").equals("男") ? "1" : "0";
                String headimgurl = map.get("iconurl");
                String province = map.get("province");
                String city = map.get("city");
                Map<String, String> params = new HashMap<>();
                params.put("snsId", snsId);
                params.put("snsType", snsType);
                params.put("nickName", nickName);
                params.put("sex", gender);
                params.put("headimgurl", headimgurl);
                params.put("province", province);
                params.put("city", city);
                String session = ((GHRApplication) getApplication()).getUserInfo("session_name");
                // The method references point at this listener's own methods, which is why
                // SnsBindAuthListener declares them.
                GsonApiClient.getInstance().bindSns(session, params, this::onBindResult, this::onBindError);
            }
            void onBindResult(Bean_SNSBindRes bind) {
                if (bind.getSuccess() == 1) {
                    // On success the dialog waits for the user's confirmation; dismissAndReload
                    // then fetches the profile again so the icons reflect the new bind flags.
                    loadingDialog.setTitleText(getString(R.string.tip_bindSuccess)).setContentText(getString(R.string.tip_bindSuccess_content)).setConfirmClickListener(this::dismissAndReload).changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                }
                else {
                    loadingDialog.setTitleText(getString(R.string.tip_bindFail)).setContentText(bind.getMsg()).changeAlertType(SweetAlertDialog.WARNING_TYPE);
                }
            }
            void dismissAndReload(SweetAlertDialog dialog) {
                dialog.dismiss();
                loadUserInfo();
            }

            void onBindError(Throwable e) {
                e.printStackTrace();
                loadingDialog.setTitleText(getString(R.string.net_work_fail)).changeAlertType(SweetAlertDialog.WARNING_TYPE);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                // Authorization errors and cancellations leave the warning dialog open; no request
                // is sent to the server.
                loadingDialog.setTitleText(getString(R.string.login_authorization_fail)).changeAlertType(SweetAlertDialog.WARNING_TYPE);
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                loadingDialog.setTitleText(getString(R.string.login_authorization_cancel)).changeAlertType(SweetAlertDialog.WARNING_TYPE);
            }
        });
    }

    private void showUnbindConfirm(SHARE_MEDIA media) {
        // The confirmation replaces loadingDialog; cancelling only closes it. Confirming dismisses
        // it and starts a new authorization, which replaces loadingDialog again.
        loadingDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE).setTitleText(getString(R.string.tip_unbindQuery)).setContentText(getString(R.string.tip_unbindQuery_content)).setConfirmText(getString(R.string.mine_companyBind_unbind)).setConfirmClickListener(dialog -> onUnbindConfirmed(media, dialog)).setCancelText(getString(R.string.app_cancel));
        loadingDialog.show();
    }

    void onUnbindConfirmed(SHARE_MEDIA media, SweetAlertDialog dialog) {
        dialog.dismissWithAnimation();
        authorizeForUnbind(media);
    }

    /**
     * Unbinding needs the platform uid, so the user authorizes again through UMeng before
     * unbindSns is called with the session, the type and that uid.
     */
    private void authorizeForUnbind(SHARE_MEDIA media) {
        loadingDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE).setTitleText(getString(R.string.network_loading));
        loadingDialog.show();
        UMShareAPI.get(this).getPlatformInfo(this, media, new SnsUnbindAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                String session = ((GHRApplication) getApplication()).getUserInfo("session_name");
                String type = share_media == SHARE_MEDIA.WEIXIN ? "1" : "2";
                String openId = map.get("uid");
                GsonApiClient.getInstance().unbindSns(session, type, openId, this::onUnbindResult, throwable -> {
                });
            }

            // On success this dialog closes, and loadUserInfo opens its own and refreshes the
            // icons; on failure the server's message becomes the title.
            void onUnbindResult(Bean_SNSBindRes result) {
                if (result.getSuccess() == 1) {
                    loadingDialog.dismiss();
                    loadUserInfo();
                }
                else {
                    loadingDialog.setTitleText(result.getMsg()).changeAlertType(SweetAlertDialog.WARNING_TYPE);
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                loadingDialog.setTitleText(getString(R.string.login_authorization_fail)).changeAlertType(SweetAlertDialog.WARNING_TYPE);
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                loadingDialog.setTitleText(getString(R.string.login_authorization_cancel)).changeAlertType(SweetAlertDialog.WARNING_TYPE);
            }
        });
    }

    /**
     * 提交用户的修改的信息，保存到服务器
     * */
    private void commitEdit() {
        loadingDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE).setTitleText(getString(R.string.network_loading));
        loadingDialog.show();
        // Each pending value is added even when null, so an untouched field is sent as null; only
        // gender is left out while it is -1.
        HashMap<String, Object> params = new HashMap<>();
        params.put("nickname", nickName);
        params.put("avatar", avatarUrl);
        if (gender != -1) {
            params.put("sex", gender);
        }
        params.put("birthdays", birthday);
        params.put("prvcode", provinceCode);
        params.put("ctycode", cityCode);
        String session = ((GHRApplication) getApplicationContext()).getUserInfo("session_name");
        // handleSaveResponse receives the raw response text; onSaveInfoError receives a failure.
        RxApiClient.getInstance().updateAccount(session, params, this::handleSaveResponse, this::onSaveInfoError);
    }
    /**
     * On code 1, only the fields that were set are copied into preferences, and the screen closes
     * one second later. Any other code shows the edit-failure warning and keeps the pending values
     * for another try.
     */
    void handleSaveResponse(String result) {
        Log.e("VACK",result);
        try {
            JSONObject resultJson = new JSONObject(result);
            int code = resultJson.getInt("code");
            if (code == 1) {
                SharedPreferences.Editor editor = getSharedPreferences("user_info", MODE_PRIVATE).edit();
                if (nickName != null){
                    editor.putString("user_name", nickName);
                }
                if (avatarUrl != null){
                    editor.putString("user_avatar", avatarUrl);
                }
                if (gender != -1){
                    editor.putString("user_gender", gender + "");
                }
                if (birthday != null){
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    try {
                        // Stored as epoch milliseconds: a yyyy-MM-dd string becomes the
                        // millisecond count of that day's midnight in the device time zone. A
                        // parse failure leaves the stored birthday unchanged.
                        editor.putString("birthday", sdf.parse(birthday).getTime()+"");
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                if (provinceName != null){
                    // Names, not codes, are stored under province and city here, while
                    // saveUserInfo stores codes under the same keys; formatAreaName shows
                    // non-numeric values as they are.
                    editor.putString("province", provinceName);
                }
                if (cityName != null){
                    editor.putString("city", cityName);
                }
                editor.apply();
                loadingDialog.setTitleText(getString(R.string.edit_success)).changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                // Posted through a bound view so the success state shows for one second before
                // dismissAndFinish closes the activity.
                textViewMineInfoCommit.postDelayed(this::dismissAndFinish, 1000);
            }
            else {
                loadingDialog.setTitleText(getString(R.string.edit_fail)).changeAlertType(SweetAlertDialog.WARNING_TYPE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Response text that is not valid JSON, or that has no code, shows the data-type
            // warning.
            loadingDialog.setTitleText(getString(R.string.data_type_error)).changeAlertType(SweetAlertDialog.WARNING_TYPE);
        }
    }
    final void dismissAndFinish() {
        loadingDialog.dismissWithAnimation();
        finish();
    }
    void onSaveInfoError(Throwable e) {
        e.printStackTrace();
        loadingDialog.setTitleText(getString(R.string.net_work_fail)).changeAlertType(SweetAlertDialog.WARNING_TYPE);
    }

    /**
     * The UMeng listener that bindSocialAccount hands to getPlatformInfo. Named so that the small
     * helpers beside this class (MineInfoSnsBindSuccess, MineInfoSnsBindError, MineInfoSnsBindReloadListener)
     * can call its callbacks.
     */
    abstract static class SnsBindAuthListener implements UMAuthListener {
        /**
         * Abstract, so the anonymous subclass in bindSocialAccount must supply the callbacks it
         * passes by method reference.
         */
        abstract void onBindResult(Bean_SNSBindRes bind);

        abstract void dismissAndReload(SweetAlertDialog dialog);

        abstract void onBindError(Throwable e);
    }

    /**
     * The UMeng listener that authorizeForUnbind hands to getPlatformInfo. onUnbindError does what
     * the unbind request's error callback does: nothing.
     */
    abstract static class SnsUnbindAuthListener implements UMAuthListener {
        /**
         * Implemented by the anonymous subclass in authorizeForUnbind, which passes it as the
         * unbindSns success callback.
         */
        abstract void onUnbindResult(Bean_SNSBindRes result);

        static void onUnbindError(Throwable throwable) {
        }
    }
}
