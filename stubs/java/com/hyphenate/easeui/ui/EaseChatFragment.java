/*
 * Stand-in for the EaseUI module of the Hyphenate IM SDK: the chat screen over the in-process IM.
 * Arguments: EaseConstant.EXTRA_CHAT_TYPE ("chatType", 1 single / 2 group) and
 * EaseConstant.EXTRA_USER_ID ("userId", the other user or the group id); "current_user_nickname"
 * labels the user's own messages. It shows a title (tap: the helper's onEnterToChatDetails), the
 * conversation's text messages (marked read while shown, new ones appear as they arrive), a text
 * box and a send button. The helper also hears name/bubble taps and may set message attributes.
 */
package com.hyphenate.easeui.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.ixmetix.ghr.R;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;

import java.util.ArrayList;
import java.util.List;

public class EaseChatFragment extends Fragment {
    private EaseChatFragmentHelper chatFragmentHelper;
    private int chatType;
    private String toChatUsername;
    private String ownName;
    private final List<EMMessage> messages = new ArrayList<>();
    private MessageAdapter adapter;
    private ListView listView;
    private EditText inputView;

    private final EMMessageListener messageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> received) {
            for (EMMessage message : received) {
                // Stops at the first message of this conversation, since one refresh reloads and
                // marks all as read; EaseUI's fragment goes through every message and also plays
                // its notifier's tone for each, which this stub never does.
                if (toChatUsername != null && toChatUsername.equals(message.conversationId())) {
                    refresh();
                    return;
                }
            }
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> received) {
        }

        // Empty here, like onMessageDelivered; EaseUI's fragment refreshes its message list on
        // both.
        @Override
        public void onMessageRead(List<EMMessage> read) {
        }

        @Override
        public void onMessageDelivered(List<EMMessage> delivered) {
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
        }
    };

    public void setChatFragmentListener(EaseChatFragmentHelper chatFragmentHelper) {
        this.chatFragmentHelper = chatFragmentHelper;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ease_fragment_chat, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        chatType = args.getInt(EaseConstant.EXTRA_CHAT_TYPE, EaseConstant.CHATTYPE_SINGLE);
        toChatUsername = args.getString(EaseConstant.EXTRA_USER_ID);
        ownName = args.getString("current_user_nickname");
        if (TextUtils.isEmpty(ownName)) {
            ownName = EMClient.getInstance().getCurrentUser();
        }

        TextView titleView = (TextView) view.findViewById(R.id.ease_chat_title);
        titleView.setText(chatType == EaseConstant.CHATTYPE_GROUP
                ? EaseUserNames.ofGroup(toChatUsername) : EaseUserNames.ofUser(toChatUsername));
        titleView.setOnClickListener(v -> {
            if (chatFragmentHelper != null) {
                chatFragmentHelper.onEnterToChatDetails(chatType, toChatUsername);
            }
        });

        listView = (ListView) view.findViewById(R.id.ease_chat_messages);
        adapter = new MessageAdapter();
        listView.setAdapter(adapter);
        inputView = (EditText) view.findViewById(R.id.ease_chat_input);
        view.findViewById(R.id.ease_chat_send).setOnClickListener(v -> sendText());
    }

    @Override
    public void onResume() {
        super.onResume();
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
        refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
    }

    private EMConversation conversation() {
        return EMClient.getInstance().chatManager().getConversation(toChatUsername,
                chatType == EaseConstant.CHATTYPE_GROUP ? EMConversation.EMConversationType.GroupChat
                        : EMConversation.EMConversationType.Chat, true);
    }

    /** Reloads the messages and marks them read. */
    private void refresh() {
        if (adapter == null) {
            return;
        }
        messages.clear();
        EMConversation conversation = conversation();
        if (conversation != null) {
            messages.addAll(conversation.getAllMessages());
            conversation.markAllMessagesAsRead();
        }
        adapter.notifyDataSetChanged();
        if (!messages.isEmpty()) {
            listView.setSelection(messages.size() - 1);
        }
    }

    private void sendText() {
        String text = inputView.getText().toString();
        if (TextUtils.isEmpty(text.trim())) {
            return;
        }
        EMMessage message = EMMessage.createTxtSendMessage(text, toChatUsername);
        if (chatType == EaseConstant.CHATTYPE_GROUP) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        }
        if (chatFragmentHelper != null) {
            chatFragmentHelper.onSetMessageAttributes(message);
        }
        EMClient.getInstance().chatManager().sendMessage(message);
        if (message.status() == EMMessage.Status.SUCCESS) {
            inputView.setText("");
            refresh();
        } else {
            Toast.makeText(getContext(), R.string.ease_chat_send_fail, Toast.LENGTH_SHORT).show();
        }
    }

    private class MessageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public EMMessage getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View row = convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(R.layout.ease_row_chat_message, parent, false);
            EMMessage message = getItem(position);
            boolean sent = message.direct() == EMMessage.Direct.SEND;
            ((LinearLayout) row).setGravity(sent ? Gravity.END : Gravity.START);

            TextView nameView = (TextView) row.findViewById(R.id.ease_row_message_name);
            nameView.setText(sent ? ownName : EaseUserNames.ofUser(message.getFrom()));
            nameView.setOnClickListener(v -> {
                if (chatFragmentHelper != null) {
                    chatFragmentHelper.onAvatarClick(message.getFrom());
                }
            });
            nameView.setOnLongClickListener(v -> {
                if (chatFragmentHelper != null) {
                    chatFragmentHelper.onAvatarLongClick(message.getFrom());
                }
                return true;
            });

            TextView textView = (TextView) row.findViewById(R.id.ease_row_message_text);
            textView.setText(message.getBody() instanceof EMTextMessageBody
                    ? ((EMTextMessageBody) message.getBody()).getMessage() : "");
            textView.setBackgroundResource(sent ? R.color.ease_bubble_sent : R.color.white);
            textView.setOnClickListener(v -> {
                if (chatFragmentHelper != null) {
                    // The helper's true is ignored here; in EaseUI's fragment it skips the default
                    // bubble handling.
                    chatFragmentHelper.onMessageBubbleClick(message);
                }
            });
            textView.setOnLongClickListener(v -> {
                if (chatFragmentHelper != null) {
                    chatFragmentHelper.onMessageBubbleLongClick(message);
                }
                return true;
            });
            return row;
        }
    }

    /** What the app hooks into the chat screen. */
    public interface EaseChatFragmentHelper {
        /** Called on each message before it is sent. */
        void onSetMessageAttributes(EMMessage message);

        /** The title was tapped. */
        void onEnterToChatDetails(int chatType, String userID);

        void onAvatarClick(String username);

        void onAvatarLongClick(String username);

        /** A message was tapped; true when the app handled it. */
        boolean onMessageBubbleClick(EMMessage message);

        void onMessageBubbleLongClick(EMMessage message);

        /** An input-menu item was tapped; true when the app handled it (this chat has no such menu). */
        boolean onExtendMenuItemClick(int itemId, View view);

        /** Custom chat rows; this chat shows every message with its plain row. */
        EaseCustomChatRowProvider onSetCustomChatRowProvider();
    }
}
