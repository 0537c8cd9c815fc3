/*
 * Shows one contact's details and offers back, call, message and delete actions. newInstance packs
 * the contact fields into the arguments Bundle. onCreate reads them back and turns a relative
 * avatar path into a full URL, and onCreateView inflates the layout, binds the views and fills
 * them through showInfo. onClick dispatches on the clicked view id. Call goes through a runtime
 * CALL_PHONE check, and onRequestPermissionsResult finishes the call once permission is granted.
 * Message opens a conversation keyed by the account, and delete shows a progress dialog and starts
 * an asynchronous contact deletion.
 */
package cn.ixmetix.ghr.namelist;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ixmetix.ghr.R;
import cn.ixmetix.ghr.custom.XCRoundRectImageView;
import cn.ixmetix.ghr.homepage.conversation.ConversationActivity;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.hyphenate.chat.EMClient;

/**
 * EHRContactFragment
 * EHR通讯录
 */
public class EHRContactFragment extends Fragment {

    /**
     * Bundle keys shared by newInstance and onCreate; changing a key in only one place silently
     * loses that argument.
     */
    private static final String KEY_ACCOUNT = "account";
    private static final String KEY_MOBILE = "mobile";
    private static final String KEY_EMAIL = "email";
    private static final String KEY_EHR_ENT_NAME = "ehrEntName";
    private static final String KEY_NICK_NAME = "nickName";
    private static final String KEY_FROM_EHR = "fromEhr";
    private static final String KEY_AVATAR="avatar";

    private String account;
    private String mobile;
    private String email;
    private String companyName;
    private String nickName;
    private String avatar;
    private boolean fromEhr;

    @BindView(R.id.imageView_ehrContact_back)
    ImageView imageViewEhrContactBack;

    @BindView(R.id.avatar_ehrContact)
    XCRoundRectImageView avatarEhrContact;
    @BindView(R.id.textView_ehrContact_nickName)
    TextView textViewEhrContactNickName;
    @BindView(R.id.linearLayout_ehrContact_bg)
    LinearLayout linearLayoutEhrContactBg;
    @BindView(R.id.textView_ehrContact_company)
    TextView textViewEhrContactCompany;
    @BindView(R.id.textView_ehrContact_mobile)
    TextView textViewEhrContactMobile;
    @BindView(R.id.textView_ehrContact_from)
    TextView textViewEhrContactFrom;
    @BindView(R.id.textView_ehrContact_Call)
    TextView textViewEhrContactCall;
    @BindView(R.id.textView_ehrContact_email)
    TextView textViewEhrContactEmail;
    @BindView(R.id.textView_ehrContact_sendMessage)
    TextView textViewEhrContactSendMessage;
    @BindView(R.id.textView_ehrContact_delete)
    TextView textViewEhrContactDelete;

    /**
     * Created anew on each delete tap and shown before the asynchronous delete starts.
     */
    SweetAlertDialog progressDialog;

    /**
     * Build the fragment through this factory so that its values live in the arguments Bundle and
     * survive re-creation. The bare constructor leaves every field null and fromEhr false.
     */
    public static EHRContactFragment newInstance(String account, String mobile, String email
            , String ehrEntName, String nickName, boolean fromEhr,String avatar) {
        EHRContactFragment fragment = new EHRContactFragment();
        Bundle args = new Bundle();
        args.putString(KEY_ACCOUNT, account);
        args.putString(KEY_MOBILE, mobile);
        args.putString(KEY_EMAIL, email);
        args.putString(KEY_EHR_ENT_NAME, ehrEntName);
        args.putString(KEY_NICK_NAME, nickName);
        args.putBoolean(KEY_FROM_EHR, fromEhr);
        args.putString(KEY_AVATAR,avatar);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Empty public constructor used when the framework re-creates the fragment; all state comes
     * back from the arguments.
     */
    public EHRContactFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments every field stays null or false, so showInfo shows empty texts, the
        // group-contact label and no call button.
        if (getArguments() != null) {
            account = getArguments().getString(KEY_ACCOUNT);
            mobile = getArguments().getString(KEY_MOBILE);
            email = getArguments().getString(KEY_EMAIL);
            companyName = getArguments().getString(KEY_EHR_ENT_NAME);
            nickName = getArguments().getString(KEY_NICK_NAME);
            fromEhr = getArguments().getBoolean(KEY_FROM_EHR);
            avatar=getArguments().getString(KEY_AVATAR);
            if (avatar!=null){
                avatar=avatar.contains("http://")||avatar.contains("https://")? avatar : "https://server.example/web/"+avatar;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ehrcontact, container, false);
        // Binding must come before showInfo, which writes into the bound views.
        ButterKnife.bind(this, view);
        showInfo();
        return view;
    }

    private void showInfo() {
        textViewEhrContactNickName.setText(nickName);
        textViewEhrContactCompany.setText(companyName);
        textViewEhrContactEmail.setText(email);
        textViewEhrContactMobile.setText(mobile);
        // fromEhr chooses between the EHR and the group source label.
        textViewEhrContactFrom.setText(getString(fromEhr ?
                R.string.info_EhrContact : R.string.info_groupContact));
        // The call view is hidden when there is no mobile number, so callPhone is reached from
        // this screen only with a non-empty number.
        textViewEhrContactCall.setVisibility(TextUtils.isEmpty(mobile) ? View.GONE : View.VISIBLE);
        // With no avatar the image view keeps its layout default; otherwise Glide shows the
        // placeholder while the remote image loads.
        if (!TextUtils.isEmpty(avatar)) {
            com.bumptech.glide.Glide.with(getActivity()).load(avatar).placeholder(R.mipmap.no_icon_image_2x).into(avatarEhrContact);
        }
    }


    /**
     * Request code that onRequestPermissionsResult matches to recognise this permission request.
     */
    private static final int REQUEST_CODE_CALL_PHONE = 0x11;

    /**
     * ACTION_CALL starts the call directly rather than opening the dialer, which is why CALL_PHONE
     * is checked first on API 23 and later.
     */
    private void callPhone() {
        /* 调用系统打电话 */
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mobile));
        startActivity(intent);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @OnClick({R.id.imageView_ehrContact_back, R.id.textView_ehrContact_Call
            , R.id.textView_ehrContact_sendMessage, R.id.textView_ehrContact_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imageView_ehrContact_back:
                getActivity().finish();
                break;
            case R.id.textView_ehrContact_Call:
                // Below API 23 permissions are granted at install time, so the call starts without
                // a runtime check.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    try {
                        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE)
                                != PackageManager.PERMISSION_GRANTED) {
                            /* 由fragment请求权限，结果才会回到onRequestPermissionsResult */
                            requestPermissions(new String[]{Manifest.permission
                                    .CALL_PHONE}, REQUEST_CODE_CALL_PHONE);
                        } else {
                            callPhone();
                        }
                    } catch (RuntimeException e) {
                        // A RuntimeException from the check or the request is only logged, and no
                        // call is placed.
                        Log.e("VACK", "RuntimeException:" + e.getMessage());
                    }


                } else {
                    callPhone();
                }
                break;
            case R.id.textView_ehrContact_sendMessage:
                // Opens the conversation with the contact's account as the target id, then
                // finishes the host activity so Back skips this screen.
                Intent intent = new Intent(getActivity(), ConversationActivity.class);
                intent.putExtra("toUserId", account);
                startActivity(intent);
                getActivity().finish();
                break;
            case R.id.textView_ehrContact_delete:
                // The non-cancelable progress dialog blocks input while the delete runs; the
                // deletion callback receives this fragment.
                progressDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
                progressDialog.setCancelable(false);
                progressDialog.setTitleText(getString(R.string.network_loading)).show();
                /* 删除好友 */
                EMClient.getInstance().contactManager().aysncDeleteContact(account
                        , new EHRContactDeleteCallback(this));
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked because a single permission was requested; a denial or
        // an empty result array does nothing.
        if (requestCode == REQUEST_CODE_CALL_PHONE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            callPhone();
        }
    }
}
