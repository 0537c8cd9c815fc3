/*
 * Screen where a user enters an account and asks the server whether it exists. Tapping search
 * opens a progress dialog and sends the request through RxApiClient; SearchResultAction and
 * SearchErrorAction route the reply back to handleExistsResponse or handleSearchError together
 * with that dialog. A found account is reported to the host activity through
 * OnAccountVerifiedListener, which is set on attach and cleared on detach; a missing account or a
 * failure turns the dialog into a warning.
 */
package cn.ixmetix.ghr.homepage.conversation;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ixmetix.ghr.R;
import cn.ixmetix.ghr.api.RxApiClient;
import cn.pedant.SweetAlert.SweetAlertDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchUserFragment extends Fragment {
    private OnAccountVerifiedListener listener;
    @BindView(R.id.imageView_searchUser_back) ImageView imageViewSearchUserBack;
    @BindView(R.id.textView_searchUser_search) TextView textViewSearchUserSearch;
    @BindView(R.id.editText_searchUser_account) EditText editTextSearchUserAccount;
    @BindView(R.id.imageView_searchUser_clear) ImageView imageViewSearchUserClear;
    public SearchUserFragment() { }
    public static SearchUserFragment newInstance() {
        SearchUserFragment fragment = new SearchUserFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement OnAccountVerifiedListener; otherwise this cast throws
        // ClassCastException when the fragment attaches.
        listener = (OnAccountVerifiedListener) context;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {

        }
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_user, container, false);
        // Binding must come before setupSearchWatcher, which uses editTextSearchUserAccount and
        // imageViewSearchUserClear.
        ButterKnife.bind(this, view);
        setupSearchWatcher();
        return view;
    }

    @Override public void onDetach() {
        super.onDetach();
        listener = null;
    }

    public interface OnAccountVerifiedListener {
        void onAccountVerified(String account);
    }

    private void setupSearchWatcher() {
        editTextSearchUserAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button shows only from four characters up: "abcd" shows it, "abc"
                // hides it; tapping clear sets empty text, which comes back here and hides it.
                if (s.length() > 3) {
                    imageViewSearchUserClear.setVisibility(View.VISIBLE);
                } else {
                    imageViewSearchUserClear.setVisibility(View.GONE);
                }
            }
        });
    }
    //查询用户是否存在
    private void searchUser() {
        final SweetAlertDialog dialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE)
                .setTitleText(getString(R.string.network_loading));
        dialog.show();
        // The account is read when the request is sent, and the same dialog object goes to both
        // callbacks so either outcome updates what the user sees.
        String account = editTextSearchUserAccount.getText().toString();
        RxApiClient.getInstance().checkAccountExists(account, SearchResultAction.create(this, dialog), SearchErrorAction.create(this, dialog));
    }

    //处理服务器返回结果
    void handleExistsResponse(SweetAlertDialog dialog, String data) {
        // The user left the screen while the request ran; there is no host to answer.
        if (!isAdded()) return;
        try {
            // Only an integer "exists" equal to 1 counts as found; 0 or any other number is
            // treated as missing, and a missing or non-integer key throws JSONException.
            boolean exists = new JSONObject(data).getInt("exists") == 1;
            if (exists) {
                dialog.dismissWithAnimation();
                // The field is read again here, so the listener gets what it holds when the reply
                // arrives; the isAdded check above keeps listener non-null, since onDetach clears
                // it.
                listener.onAccountVerified(editTextSearchUserAccount.getText().toString());
            } else {
                // The dialog is not dismissed; it stays on screen, switched to a warning.
                dialog.setTitleText(getString(R.string.non_exists_phone)).changeAlertType(SweetAlertDialog.WARNING_TYPE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            dialog.setTitleText(getString(R.string.data_type_error)).changeAlertType(SweetAlertDialog.WARNING_TYPE);
        }
    }

    //处理服务器错误信息
    void handleSearchError(SweetAlertDialog dialog, Throwable throwable) {
        throwable.printStackTrace();
        // The trace is printed even after detaching; the check then stops getString, which needs
        // an attached fragment.
        if (!isAdded()) return;
        dialog.setTitleText(getString(R.string.net_work_fail)).changeAlertType(SweetAlertDialog.WARNING_TYPE);
    }

    @OnClick({R.id.imageView_searchUser_back, R.id.textView_searchUser_search, R.id.imageView_searchUser_clear}) public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imageView_searchUser_back: getActivity().finish(); break;
            case R.id.textView_searchUser_search: searchUser(); break;
            case R.id.imageView_searchUser_clear:editTextSearchUserAccount.setText(""); break;
        }
    }
}
