/*
 * Shows the account-and-security screen and sends the user to the password or phone-number editing
 * screen, or closes it on back. ButterKnife binding in onCreate wires the clicks to the two
 * onClick methods.
 */
package cn.ixmetix.ghr.mine.setting;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ixmetix.ghr.R;

/**
 *
 * 功能：设置-账户与安全(修改密码、修改手机号）的Activity
 *
 */

public class AccountAndSafeActivity extends AppCompatActivity {


    @BindView(R.id.imageView_AAS_back)
    ImageView imageViewAASBack;
    @BindView(R.id.textView_AAS_editPwd)
    TextView textViewAASEditPwd;
    @BindView(R.id.textView_AAS_editPhoneNum)
    TextView textViewAASEditPhoneNum;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_and_safe);
        // Binding must follow setContentView, because the bound views are looked up in the layout
        // it inflates.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.textView_AAS_editPwd, R.id.textView_AAS_editPhoneNum})
    public void onClick(View view) {
        // Any id other than the password view, which here can only be the phone-number view, opens
        // EditPhoneNumActivity.
        startActivity(new Intent(getApplicationContext(),
                view.getId() == R.id.textView_AAS_editPwd
                            ? EditPwdActivity.class
                            : EditPhoneNumActivity.class));
    }

    @OnClick(R.id.imageView_AAS_back)
    public void onClick() {
        finish();
    }
}
