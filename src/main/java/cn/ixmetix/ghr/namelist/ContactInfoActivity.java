/*
 * Hosts one contact-detail screen. onCreate copies the contact fields from the launching Intent
 * into fields, then showContactFragment picks the fragment that fills the frame layout. onResume
 * and onPause report page start and end to the analytics agent.
 */
package cn.ixmetix.ghr.namelist;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import cn.ixmetix.ghr.R;

import com.umeng.analytics.MobclickAgent;

/**
 * ContactInfoActivity
 * 联系人信息
 */
public class ContactInfoActivity extends AppCompatActivity {

    private String account;
    private String mobile;
    private String email;
    private String nickName;
    private String ehrEntName;
    private String avatar;
    private boolean fromEhr;
    private  boolean fromCompany=false;
    private String loginId;

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart(this.getClass().getName());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_info);
        account = getIntent().getStringExtra("account");
        // A missing "fromEhr" extra defaults to true, so callers that omit it get the EHR source
        // label in the fragment.
        fromEhr = getIntent().getBooleanExtra("fromEhr", true);
        mobile = getIntent().getStringExtra("mobile");
        email = getIntent().getStringExtra("email");
        nickName = getIntent().getStringExtra("nickName");
        ehrEntName = getIntent().getStringExtra("ehrEntName");
        avatar = getIntent().getStringExtra("avatar");
        fromCompany=getIntent().getBooleanExtra("fromCompany",false);
        loginId=getIntent().getStringExtra("login_id");
        showContactFragment();
    }

    private void showContactFragment() {
        Fragment fragment=null;
        // Both conditions must hold: a company launch without a non-empty login id still falls
        // back to the EHR fragment built from the other extras.
        if (fromCompany&&!TextUtils.isEmpty(loginId)){
            fragment = CompanyContactInfoFragment.newInstance(loginId);

        }else{
            fragment = EHRContactFragment.newInstance(account, mobile, email, ehrEntName, nickName, fromEhr, avatar);

        }
        // The frame is replaced rather than added to, so it holds one contact fragment even when
        // onCreate runs again after re-creation.
        getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout_ContactInfo
                , fragment).commit();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(this.getClass().getName());
    }
}
