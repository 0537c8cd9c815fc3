/*
 * Shows one user's details. onCreate reads the account argument, and onCreateView inflates and
 * binds the layout and then requests the user info. showUserInfo fills in the name, department,
 * post, email, phone and avatar. The response is kept in userInfo so that the send-message button,
 * shown only when the user has a non-empty Hx_Id, can open ConversationActivity for that id.
 * Tapping the back image finishes the host activity, and so does starting a conversation.
 */
package cn.ixmetix.ghr.namelist;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ixmetix.ghr.GHRApplication;
import cn.ixmetix.ghr.R;
import cn.ixmetix.ghr.api.GhrApi;
import cn.ixmetix.ghr.bean.Bean_EhrUserInfo;
import cn.ixmetix.ghr.custom.XCRoundRectImageView;
import cn.ixmetix.ghr.homepage.conversation.ConversationActivity;

import com.bumptech.glide.Glide;

public class CompanyContactInfoFragment extends Fragment {
    private static final String ARG_ACCOUNT = "account";

    /**
     * Null when the fragment was created without arguments. It is then passed to getEhrUserInfo
     * as null.
     */
    private String account;

    /**
     * Null until the request succeeds; until then, onClick ignores a send-message tap.
     */
    private Bean_EhrUserInfo userInfo;

    @BindView(R.id.imageView_companyContactInfo_back)
    ImageView imageViewCompanyContactInfoBack;

    @BindView(R.id.avatar_companyContactInfo)
    XCRoundRectImageView avatarCompanyContactInfo;

    @BindView(R.id.textView_companyContactInfo_name)
    TextView textViewCompanyContactInfoName;

    @BindView(R.id.textView_companyContactInfo_dept)
    TextView textViewCompanyContactInfoDEPT;

    @BindView(R.id.textView_companyContactInfo_post)
    TextView textViewCompanyContactInfoPost;

    @BindView(R.id.textView_companyContactInfo_email)
    TextView textViewCompanyContactInfoEmail;

    @BindView(R.id.textView_companyContactInfo_sendMessage)
    TextView textViewCompanyContactInfoSendMessage;

    @BindView(R.id.textView_companyContactInfo_phone)
    TextView textViewCompanyContactInfoPhone;

    public CompanyContactInfoFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     */
    public static CompanyContactInfoFragment newInstance(String account) {
        CompanyContactInfoFragment fragment = new CompanyContactInfoFragment();
        Bundle args = new Bundle();
        args.putString(ARG_ACCOUNT, account);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            account = getArguments().getString(ARG_ACCOUNT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_company_contact_info, container, false);
        ButterKnife.bind(this, view);
        // The request starts only after binding, because showUserInfo writes to the bound views.
        loadUserInfo();
        return view;
    }

    private void loadUserInfo() {
        // A failed request is ignored: the views keep their layout contents and userInfo stays
        // null, so send-message does nothing.
        new GhrApi((GHRApplication) getActivity().getApplicationContext())
            .getEhrUserInfo(account, this::showUserInfo, error -> {
            });
    }

    void showUserInfo(Bean_EhrUserInfo bean_ehrUserInfo) {
        userInfo = bean_ehrUserInfo;
        String hxId = bean_ehrUserInfo.getHx_Id();

        textViewCompanyContactInfoName.setText(bean_ehrUserInfo.getName());

        textViewCompanyContactInfoDEPT.setText(bean_ehrUserInfo.getDept());

        textViewCompanyContactInfoEmail.setText(bean_ehrUserInfo.getEmail());
        textViewCompanyContactInfoPost.setText(bean_ehrUserInfo.getPost());
        textViewCompanyContactInfoPhone.setText(bean_ehrUserInfo.getMobile());
        // Send-message appears only when the user has a non-empty Hx_Id, which is the id the
        // conversation is opened with.
        textViewCompanyContactInfoSendMessage.setVisibility(TextUtils.isEmpty(hxId) ? View.GONE : View.VISIBLE);

        // Glide shows the placeholder image while the avatar loads.
        Glide.with(getActivity()).load(bean_ehrUserInfo.getAvatar()).asBitmap().placeholder(R.mipmap.no_icon_image_2x).into(avatarCompanyContactInfo);
    }

    @OnClick({R.id.imageView_companyContactInfo_back, R.id.textView_companyContactInfo_sendMessage})
    public void onClick(View view) {
        // The debounced listeners route both clickable views here, and the view's id decides the
        // action.
        switch (view.getId()) {
            case R.id.imageView_companyContactInfo_back:
                getActivity().finish();
                break;
            case R.id.textView_companyContactInfo_sendMessage:
                // Once user info has loaded, the conversation is opened with the user's Hx_Id as
                // "toUserId", and the host activity is then finished.
                if(userInfo!=null){
                    Intent intent = new Intent(getActivity(), ConversationActivity.class);
                    intent.putExtra("toUserId", userInfo.getHx_Id());
                    startActivity(intent);
                    getActivity().finish();
                }
                break;
        }
    }
}
