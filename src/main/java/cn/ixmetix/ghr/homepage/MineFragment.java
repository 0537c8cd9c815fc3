/*
 * Switches one screen between a logged-out and a logged-in look, based only on the values
 * GHRApplication.getUserInfo returns for user_id, user_name, user_account, ehr_account and
 * ehr_ent_name. onCreateView wires six rows to this fragment as their click listener. showUser
 * decides what those rows show. onClick reads the same keys again when a row is tapped, so the
 * screen it opens follows the current login and binding state.
 */
package cn.ixmetix.ghr.homepage;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.ixmetix.ghr.GHRApplication;
import cn.ixmetix.ghr.R;
import cn.ixmetix.ghr.mine.AboutWeActivity;
import cn.ixmetix.ghr.mine.LoginActivity;
import cn.ixmetix.ghr.mine.MineInfoActivity;
import cn.ixmetix.ghr.mine.companybind.CompanyBindActivity;
import cn.ixmetix.ghr.mine.companybind.CompanyBindInfoActivity;
import cn.ixmetix.ghr.mine.setting.AccountAndSafeActivity;
import cn.ixmetix.ghr.mine.toolbox.ToolboxActivity;

/**
 * 我的: the way into the "mine" screens. Nobody logged in (no user_id): a login entry. Logged in:
 * the user's name and phone and the rows for profile, company binding and account and safety.
 * Toolbox and about need no login. It is read again on every onResume, so a login or a binding
 * made meanwhile shows at once.
 */
public class MineFragment extends HomeBaseFragment implements View.OnClickListener {

    private TextView textViewName;
    private TextView textViewPhone;
    private TextView textViewCompanyBind;
    /**
     * The rows shown only to a logged-in user, which showUser toggles together.
     */
    private View[] userRows;

    public MineFragment() {
    }

    public static MineFragment newInstance() {
        MineFragment fragment = new MineFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        textViewName = (TextView) view.findViewById(R.id.textView_mine_name);
        textViewPhone = (TextView) view.findViewById(R.id.textView_mine_phone);
        textViewCompanyBind = (TextView) view.findViewById(R.id.textView_mine_companyBind);
        // The user, toolbox and about rows are not in userRows, so they stay visible in both
        // states.
        userRows = new View[]{view.findViewById(R.id.linearLayout_mine_info),
                view.findViewById(R.id.linearLayout_mine_companyBind),
                view.findViewById(R.id.linearLayout_mine_accountSafe)};
        int[] clickable = {R.id.linearLayout_mine_user, R.id.linearLayout_mine_info, R.id.linearLayout_mine_companyBind,
                R.id.linearLayout_mine_accountSafe, R.id.linearLayout_mine_toolbox, R.id.linearLayout_mine_about};
        // One listener serves every row, and onClick tells them apart by id.
        for (int id : clickable) {
            view.findViewById(id).setOnClickListener(this);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        showUser();
    }

    @Override
    String getTitle() {
        return getString(R.string.title_mine);
    }

    private String userInfo(String key) {
        return ((GHRApplication) getActivity().getApplication()).getUserInfo(key);
    }

    private void showUser() {
        // isEmpty is called on the result, so getUserInfo has to return an empty string rather
        // than null for a missing key.
        boolean loggedIn = !userInfo("user_id").isEmpty();
        for (View row : userRows) {
            row.setVisibility(loggedIn ? View.VISIBLE : View.GONE);
        }
        if (!loggedIn) {
            textViewName.setText(R.string.mineTab_login);
            textViewPhone.setText(R.string.mineTab_loginTip);
            // Returns before reading the other keys. The company row is hidden in this state, so
            // its text is left as it was.
            return;
        }
        String name = userInfo("user_name");
        // An empty user_name shows the no-nickname placeholder.
        textViewName.setText(name.isEmpty() ? getString(R.string.non_nickname) : name);
        textViewPhone.setText(userInfo("user_account"));
        String company = userInfo("ehr_ent_name");
        // Binding is judged by ehr_account, not by the company name. When bound, ehr_ent_name is
        // shown even if it is empty.
        textViewCompanyBind.setText(userInfo("ehr_account").isEmpty() ? getString(R.string.mineTab_companyUnbound) : company);
    }

    @Override
    public void onClick(View v) {
        Class<?> target;
        switch (v.getId()) {
            case R.id.linearLayout_mine_user:
                // The header row opens login when nobody is logged in, and otherwise opens the
                // profile, as the info row does.
                target = userInfo("user_id").isEmpty() ? LoginActivity.class : MineInfoActivity.class;
                break;
            case R.id.linearLayout_mine_info:
                target = MineInfoActivity.class;
                break;
            case R.id.linearLayout_mine_companyBind:
                // Unbound users get the binding screen, and bound users get the screen for their
                // existing binding.
                target = userInfo("ehr_account").isEmpty() ? CompanyBindActivity.class : CompanyBindInfoActivity.class;
                break;
            case R.id.linearLayout_mine_accountSafe:
                target = AccountAndSafeActivity.class;
                break;
            case R.id.linearLayout_mine_toolbox:
                target = ToolboxActivity.class;
                break;
            // The default case covers the about row, the last id registered in onCreateView.
            default:
                target = AboutWeActivity.class;
                break;
        }
        startActivity(new Intent(getActivity(), target));
    }
}
