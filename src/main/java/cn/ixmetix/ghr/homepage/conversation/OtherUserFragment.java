/*
 * Shows another user's profile, looked up by a search key, and offers either sending a message or
 * adding them as a friend. onCreate opens a loading dialog and starts the API lookup. The result
 * is stored and rendered by showUserInfo, which also runs from onCreateView, so whichever of the
 * two finishes second fills the views. Unless the profile is the signed-in user's own, rendering
 * fetches the contact list from the chat server on an io thread and reveals the matching button on
 * the main thread. The host must implement BackListener; add-friend sends a request with a typed
 * reason and records it in LocalStore.
 */
package cn.ixmetix.ghr.homepage.conversation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ixmetix.ghr.GHRApplication;
import cn.ixmetix.ghr.R;
import cn.ixmetix.ghr.api.GsonApiClient;
import cn.ixmetix.ghr.bean.Bean_OtherUserInfo;
import cn.ixmetix.ghr.custom.XCRoundRectImageView;
import cn.ixmetix.ghr.custom.dialog.AddFriendReasonDialog;
import cn.ixmetix.ghr.db.LocalStore;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

//其他用户信息的显示
public class OtherUserFragment extends Fragment {

    private static final String SEARCH_KEY_ARG = "searchKey";
    /**
     * loadUserInfo, the only reader of this value, runs only after onCreate has replaced it from
     * the arguments.
     */
    private String searchKey = SEARCH_KEY_ARG;
    @BindView(R.id.imageView_otherUserInfo_back)
    ImageView imageViewOtherUserInfoBack;
    @BindView(R.id.avatar_otherUserInfo)
    XCRoundRectImageView avatarOtherUserInfo;
    @BindView(R.id.textView_otherInfo_nickName)
    TextView textViewOtherInfoNickName;
    @BindView(R.id.textView_otherInfo_companyName)
    TextView textViewOtherInfoCompanyName;
    @BindView(R.id.textView_otherInfo_phoneNum)
    TextView textViewOtherInfoPhoneNum;
    @BindView(R.id.textView_otherInfo_addFriend)
    TextView textViewOtherInfoAddFriend;
    @BindView(R.id.textView_otherInfo_sendMessage)
    TextView textViewOtherInfoSendMessage;

    private BackListener backListener;
    /**
     * Null until a response arrives; showUserInfo and its callers check it before reading.
     */
    private Bean_OtherUserInfo userInfo;
    private SweetAlertDialog loadingDialog;
    /**
     * Set once the view is inflated and bound; showUserInfo uses it to tell whether the views
     * exist yet.
     */
    private View rootView;

    public OtherUserFragment() {
        // Required empty public constructor
    }

    public static OtherUserFragment newInstance(String searchKey) {
        OtherUserFragment fragment = new OtherUserFragment();
        Bundle args = new Bundle();
        args.putString(SEARCH_KEY_ARG, searchKey);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host activity does not implement BackListener.
        backListener = (BackListener) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            searchKey = getArguments().getString(SEARCH_KEY_ARG);
            // The lookup starts before the view exists, so its response may arrive before or after
            // onCreateView.
            loadUserInfo();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_other_user, container, false);
        ButterKnife.bind(this, rootView);
        // This covers a response that arrived before the view was created; otherwise userInfo is
        // still null and nothing happens here.
        showUserInfo();
        hideKeyboard();
        return rootView;
    }

    private void loadUserInfo(){
        loadingDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE).
                setTitleText(getString(R.string.network_loading));
        loadingDialog.show();
        GsonApiClient.getInstance().getUserInfo(searchKey, this::onUserInfoLoaded,
                this::onUserInfoError);
    }

    void onUserInfoLoaded(Bean_OtherUserInfo userInfo){
        // The user left the screen while the request ran; there is no host to show it on.
        if(!isAdded()) return;
        this.userInfo = userInfo;
        // userInfo is stored whatever the code, but only code 1 renders it and dismisses the
        // dialog; any other code, such as an unknown account, turns the dialog into a warning.
        if(userInfo.getCode() == 1){
            showUserInfo();
            loadingDialog.dismissWithAnimation();
        }else{
            loadingDialog.setTitleText(getString(R.string.non_exists_phone)).changeAlertType(SweetAlertDialog.WARNING_TYPE);
        }
    }

    void onUserInfoError(Throwable throwable){
        throwable.printStackTrace();
        // The stack trace is printed even when the fragment is detached; the dialog is updated
        // only while it is attached, since getString needs a host.
        if(!isAdded()) return;
        loadingDialog.setTitleText(getString(R.string.net_work_fail)).changeAlertType(SweetAlertDialog.WARNING_TYPE);
    }

    private void showUserInfo(){
        if(userInfo != null && rootView != null){
            // An empty nickname or company name is replaced by a placeholder string.
            textViewOtherInfoNickName.setText(userInfo.getNickname().isEmpty() ? getString(R.string.non_nickname) :
                    userInfo.getNickname());
            textViewOtherInfoCompanyName.setText(userInfo.getEhr_ent_name().isEmpty() ? getString(R.string.non_bind_company) :
                    userInfo.getEhr_ent_name());
            textViewOtherInfoPhoneNum.setText(userInfo.getMobile());
            String imUser = userInfo.getImUser();
            String ownImUser = ((GHRApplication) getActivity().getApplicationContext()).getUserInfo("im_user");
            Log.e("VACK", imUser + "/" + ownImUser);
            // On the user's own profile neither the message button nor the add-friend button is
            // revealed.
            if(!ownImUser.equals(imUser))
                checkFriendship(imUser);
        }
    }

    //判断是否展示“发消息”或者“添加好友”按钮
    private void checkFriendship(final String imUser){
        // The contact fetch runs on an io thread and the result is delivered on the main thread,
        // because Android views may only be changed there.
        Observable.create(OtherUserFragment::fetchContacts)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(contacts -> updateFriendButtons(imUser, (List<String>) contacts), Throwable::printStackTrace);
    }

    //从服务器获取好友列表
    static void fetchContacts(Subscriber subscriber){
        try {
            subscriber.onNext(EMClient.getInstance().contactManager().getAllContactsFromServer());
        } catch (HyphenateException e) {
            subscriber.onError(e);
        }
    }

    final void updateFriendButtons(String imUser, List<String> contacts){
        // An exact match in the contact list means the two are already friends. Only one of the
        // two buttons is made visible here, and neither is hidden again.
        if(contacts.indexOf(imUser) >= 0)
            textViewOtherInfoSendMessage.setVisibility(View.VISIBLE);
        else
            textViewOtherInfoAddFriend.setVisibility(View.VISIBLE);
        loadingDialog.dismissWithAnimation();
    }

    //隐藏输入法
    protected void hideKeyboard() {
        // The keyboard is hidden only if the window's input mode is not already state-hidden and
        // some view has focus, because the window token comes from the focused view.
        if ( getActivity().getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN ) {
            if (getActivity().getCurrentFocus() != null){
                InputMethodManager inputMethodManager =(InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        backListener = null;
    }

    @OnClick({R.id.imageView_otherUserInfo_back, R.id.textView_otherInfo_addFriend, R.id.textView_otherInfo_sendMessage})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imageView_otherUserInfo_back:
                // In AddFriendActivity this either finishes the activity or returns the pager to
                // its first page.
                backListener.onBack();
                break;
            case R.id.textView_otherInfo_addFriend:
                //添加好友
                AddFriendReasonDialog dialog = new AddFriendReasonDialog(getActivity());
                // The dialog hands the typed reason to sendFriendRequest.
                dialog.setListener(this::sendFriendRequest);
                dialog.show();
                break;
            case R.id.textView_otherInfo_sendMessage:
                Intent intent = new Intent(getActivity(), ConversationActivity.class);
                //单聊
                intent.putExtra("toUserId", userInfo.getImUser());
                startActivity(intent);
                break;
        }
    }

    final void sendFriendRequest(String reason){
        // The request goes out on an io thread and the result comes back on the main thread. The
        // application context outlives this screen, should the user leave it meanwhile.
        final Context context = getActivity().getApplicationContext();
        Observable.create(subscriber -> {
            try {
                //参数为要添加的好友的username和添加理由
                EMClient.getInstance().contactManager().addContact(userInfo.getImUser(), reason);
                subscriber.onNext(reason);
            } catch (HyphenateException e) {
                subscriber.onError(e);
            }
        }).subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(sent -> {
                    String user_id = ((GHRApplication) context).getUserInfo("user_id");
                    // The invitation is recorded only after the server call succeeded, with a sent
                    // status and the signed-in user's id.
                    LocalStore.getInstance(context).addInvitedHistory(userInfo.getImUser(), reason,
                            "已发送", user_id);
                    Toast.makeText(context, context.getString(R.string.add_friend_RequestSuccess), Toast.LENGTH_SHORT).show();
                }, e -> {
                    e.printStackTrace();
                    Toast.makeText(context, context.getString(R.string.net_work_fail), Toast.LENGTH_SHORT).show();
                });
    }

    /**
     * Implemented by the host activity, which decides what a back tap on this page does.
     */
    public interface BackListener{
        void onBack();
    }
}
