/*
 * Builds the message tab in two parts. The rows for the three system entries are rebuilt from
 * LocalStore on every onResume. An EaseConversationListFragment is placed once as a child
 * fragment. Clicks come back through small listener classes made with create(this) into the
 * package-level methods onPopupItemClick, openConversation and createGroup, which hold the actual
 * behaviour. Group creation runs the blocking IM call off the main thread and reports the result
 * with a toast.
 */
package cn.ixmetix.ghr.homepage;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.ixmetix.ghr.GHRApplication;
import cn.ixmetix.ghr.R;
import cn.ixmetix.ghr.bean.Bean_MessageItem;
import cn.ixmetix.ghr.custom.dialog.CreateGroupDialog;
import cn.ixmetix.ghr.db.LocalStore;
import cn.ixmetix.ghr.homepage.conversation.AddFriendActivity;
import cn.ixmetix.ghr.homepage.conversation.ConversationActivity;
import cn.ixmetix.ghr.message.G_SecretaryActivity;
import cn.ixmetix.ghr.message.InvitedHistoryActivity;
import cn.ixmetix.ghr.message.PassThroughActivity;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.ui.EaseConversationListFragment;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 消息页: the three system rows (official secretary, company helper, new friends) above the IM
 * conversation list, and a popup for adding a friend or creating a group.
 */
public class MessageFragment extends HomeBaseFragment {

    private LinearLayout linearLayoutSystemItems;
    private ImageView imageViewAdd;
    private PopupWindow popupWindow;
    /**
     * Refilled from scratch on each showSystemItems pass and used only to draw the rows of that
     * pass.
     */
    private ArrayList<Bean_MessageItem> systemItems = new ArrayList<>();

    public MessageFragment() {
    }

    public static MessageFragment newInstance() {
        MessageFragment fragment = new MessageFragment();
        Bundle args = new Bundle();
        // The argument bundle is empty, and nothing in this class reads it.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message, container, false);
        linearLayoutSystemItems = (LinearLayout) view.findViewById(R.id.linearLayout_message_systemItems);
        imageViewAdd = (ImageView) view.findViewById(R.id.imageView_message_add);
        imageViewAdd.setOnClickListener(v -> showPopup());
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // After recreation, the child fragment manager restores the earlier list fragment, so a
        // new one is added only when the container holds none.
        if (getChildFragmentManager().findFragmentById(R.id.frameLayout_message_conversations) == null) {
            EaseConversationListFragment conversationList = new EaseConversationListFragment();
            conversationList.setConversationListItemClickListener(MessageConversationClickListener.create(this));
            getChildFragmentManager().beginTransaction()
                    .add(R.id.frameLayout_message_conversations, conversationList).commit();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so counts and newest titles changed in other screens are shown
        // when the user comes back.
        showSystemItems();
    }

    @Override
    String getTitle() {
        return getString(R.string.title_message);
    }

    /**
     * The official secretary and the company helper show their newest entry; new friends counts
     * the requests not yet answered.
     */
    private void showSystemItems() {
        // The user id is read on each pass, so whoever is logged in now gets their own counts and
        // titles.
        String userId = ((GHRApplication) getActivity().getApplication()).getUserInfo("user_id");
        LocalStore store = LocalStore.getInstance(getActivity());
        int requests = 0;
        for (Map<String, String> invitation : store.queryInvitedHistory(userId).values()) {
            // Only invitations whose state equals INVITE_STATE_REQUEST are counted, and answered
            // ones are skipped. Because equals is called on the constant, an entry with no state
            // counts as not a request.
            if (LocalStore.INVITE_STATE_REQUEST.equals(invitation.get("state"))) requests++;
        }
        systemItems.clear();
        // The order of these three adds is the order the rows appear on screen. The secretary row
        // reads entries belonging to "ghr", and the company helper row reads those belonging to
        // "ehr".
        systemItems.add(new Bean_MessageItem(Bean_MessageItem.FROM_ID_G_SECRETARY,
                getString(R.string.message_itemTitle_GSecretary),
                newestTitle(store.queryPassThroughByBelong(userId, "ghr"), R.string.messageTab_sub_GSecretary),
                0, R.mipmap.g_secretary_2x));
        systemItems.add(new Bean_MessageItem(Bean_MessageItem.FROM_ID_COMPANY_HELPER,
                getString(R.string.message_itemTitle_companyHelper),
                newestTitle(store.queryPassThroughByBelong(userId, "ehr"), R.string.messageTab_sub_companyHelper),
                0, R.mipmap.company_helper_2x));
        systemItems.add(new Bean_MessageItem(Bean_MessageItem.FROM_ID_ADD_NEW_FRIEND,
                getString(R.string.message_itemTitle_newFriend),
                getString(R.string.messageTab_sub_newFriend), requests, R.mipmap.new_friend_2x));

        // Old rows must be removed first, or each resume would append another set of three.
        linearLayoutSystemItems.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        for (final Bean_MessageItem item : systemItems) {
            // Passing the parent with attach set to false applies the row layout's params, and
            // addView below does the attaching. The icon cast to Integer holds because every item
            // above was built with a mipmap resource id.
            View row = inflater.inflate(R.layout.item_message, linearLayoutSystemItems, false);
            ((ImageView) row.findViewById(R.id.imageView_IM_icon)).setImageResource((Integer) item.getIcon());
            ((TextView) row.findViewById(R.id.textView_IM_title)).setText(item.getTitle());
            ((TextView) row.findViewById(R.id.textView_IM_subTitle)).setText(item.getSubTitle());
            TextView unread = (TextView) row.findViewById(R.id.textView_IM_unread);
            unread.setText(item.getUnReadStr());
            unread.setVisibility(item.getUnReadStr().isEmpty() ? View.GONE : View.VISIBLE);
            // Each row's lambda captures its own item, so a click opens the screen for that row's
            // fromId.
            row.setOnClickListener(v -> openSystemItem(item.getFromId()));
            linearLayoutSystemItems.addView(row);
        }
    }

    private String newestTitle(ArrayList<Map<String, String>> entries, int fallback) {
        // Entry 0 is shown as the newest. An empty list or an empty title falls back to the fixed
        // subtitle string.
        String title = entries.isEmpty() ? null : entries.get(0).get("title");
        return TextUtils.isEmpty(title) ? getString(fallback) : title;
    }

    private void openSystemItem(String fromId) {
        Class<?> target;
        // A switch on a String compares with equals. Any fromId other than the first two,
        // including the new-friend id, opens the invitation history.
        switch (fromId) {
            case Bean_MessageItem.FROM_ID_G_SECRETARY:
                target = G_SecretaryActivity.class;
                break;
            case Bean_MessageItem.FROM_ID_COMPANY_HELPER:
                target = PassThroughActivity.class;
                break;
            default:
                target = InvitedHistoryActivity.class;
                break;
        }
        startActivity(new Intent(getActivity(), target));
    }

    private void showPopup() {
        // Inflated with a null parent because the popup supplies its own window.
        View content = LayoutInflater.from(getActivity()).inflate(R.layout.popup_message_add, null);
        content.findViewById(R.id.textView_popupMessage_addFriend).setOnClickListener(MessageViewClickListener.create(this));
        content.findViewById(R.id.textView_popupMessage_createGroup).setOnClickListener(MessageViewClickListener.create(this));
        // The last argument makes the popup focusable. Together with the background drawable set
        // below, this lets a touch outside or the back key close it.
        popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.showAsDropDown(imageViewAdd);
    }

    /**
     * Both items need a logged-in user, as the add button of the name list does.
     */
    final void onPopupItemClick(View v) {
        // Dismissed first, so the popup closes even when the login check below stops the action.
        popupWindow.dismiss();
        // An empty user_id means nobody is logged in, so the user gets a toast and nothing opens.
        if (TextUtils.isEmpty(((GHRApplication) getActivity().getApplication()).getUserInfo("user_id"))) {
            Toast.makeText(getActivity(), R.string.tip_non_login, Toast.LENGTH_SHORT).show();
            return;
        }
        // The clicked view's id tells the two popup items apart.
        switch (v.getId()) {
            case R.id.textView_popupMessage_addFriend:
                startActivity(new Intent(getActivity(), AddFriendActivity.class));
                break;
            case R.id.textView_popupMessage_createGroup:
                CreateGroupDialog dialog = new CreateGroupDialog(getActivity());
                dialog.setListener(MessageGroupCreateListener.create(this));
                dialog.show();
                break;
        }
    }

    final void openConversation(EMConversation conversation) {
        Intent intent = new Intent(getActivity(), ConversationActivity.class);
        // Group conversations open in group chat mode and all others in single chat. The
        // conversation id becomes the chat target.
        intent.putExtra("chatType", conversation.isGroup() ? EaseConstant.CHATTYPE_GROUP : EaseConstant.CHATTYPE_SINGLE);
        intent.putExtra("toUserId", conversation.conversationId());
        startActivity(intent);
    }

    /**
     * CreateGroupDialog hands over the name and the description typed in it.
     */
    final void createGroup(String name, String description) {
        // createGroup blocks and can throw, so it runs inside Observable.create with subscribeOn
        // Schedulers.io. observeOn then brings both toasts back to the main thread. The empty
        // member array creates the group without inviting anyone.
        Observable.create((rx.Subscriber<? super EMGroup> subscriber) -> {
            try {
                subscriber.onNext(EMClient.getInstance().groupManager()
                        .createGroup(name, description, new String[0]));
                subscriber.onCompleted();
            } catch (HyphenateException e) {
                // Only HyphenateException is caught here. The subscriber's error lambda turns it
                // into the network-failure toast.
                subscriber.onError(e);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(group -> Toast.makeText(getActivity(), R.string.messageTab_groupCreated, Toast.LENGTH_SHORT).show(),
                        throwable -> Toast.makeText(getActivity(), R.string.net_work_fail, Toast.LENGTH_SHORT).show());
    }
}
