/*
 * Opens a one-to-one or group chat. It reads the chat type, defaulting to single, and the peer id
 * from the intent. A single-chat peer is recorded as a recent contact in LocalStore. It then adds
 * an EaseChatFragment to frameLayout_conversation, with arguments naming the chat and the
 * signed-in user's id, avatar and nickname. Tapping the chat title opens AddFriendActivity for a
 * single-chat peer or GroupDetailActivity for a group. The other helper callbacks do nothing and
 * return false or null.
 */
package cn.ixmetix.ghr.homepage.conversation;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import cn.ixmetix.ghr.GHRApplication;
import cn.ixmetix.ghr.R;
import cn.ixmetix.ghr.db.LocalStore;
import cn.ixmetix.ghr.namelist.groupsetting.GroupDetailActivity;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.umeng.analytics.MobclickAgent;

//单聊、群聊会话页面
public class ConversationActivity extends AppCompatActivity {
    private int chatType;
    private String userId;
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart(getClass().getName());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversation);
        // A missing extra means a single chat, so the contact record below also runs in that case.
        chatType = getIntent().getIntExtra("chatType", EaseConstant.CHATTYPE_SINGLE);
        userId = getIntent().getStringExtra("toUserId");
        // 单聊打开即记为最近联系人
        if (chatType == EaseConstant.CHATTYPE_SINGLE) LocalStore.getInstance(this).addCommonContact(userId);
        startChatFragment();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(getClass().getName());
    }

    private void startChatFragment(){
        EaseChatFragment fragment = new EaseChatFragment();
        Bundle args = new Bundle();
        args.putInt("chatType", chatType);
        args.putString("userId", userId);
        //register current_user avatar image url
        String current_user = ((GHRApplication)getApplication()).getUserInfo("user_id");
        String current_avatar = ((GHRApplication) getApplication()).getUserInfo("user_avatar");
        String current_nickname = ((GHRApplication)getApplication()).getUserInfo("user_name");
        current_avatar = (current_avatar.contains("http://") || current_avatar.contains("https://")) ? current_avatar :
                "https://api.example/web/" + current_avatar;
        args.putString("current_user", current_user);
        args.putString("current_user_avatar", current_avatar);
        args.putString("current_user_nickname", current_nickname);
        fragment.setArguments(args);
        fragment.setChatFragmentListener(new EaseChatFragment.EaseChatFragmentHelper() {
            @Override
            public void onSetMessageAttributes(EMMessage message) {
                //这里可以进行用户信息设置,目的是显示用户头像。
            }
            @Override
            public void onEnterToChatDetails(int chatType, String userID) {
                //点击会话title则触发该事件
                if(chatType == EaseConstant.CHATTYPE_SINGLE){
                    // Passing the peer id as search_key makes AddFriendActivity open straight on
                    // that user's profile page instead of the search page.
                    Intent intent = new Intent(getApplicationContext(), AddFriendActivity.class);
                    intent.putExtra("search_key", userID);
                    startActivity(intent);
                }else {
                    // For a group chat the id passed in is the group id, so it goes to the group
                    // detail screen.
                    Intent intent = new Intent(getApplicationContext(), GroupDetailActivity.class);
                    intent.putExtra("group_id", userID);
                    startActivity(intent);
                }
            }
            @Override
            public void onAvatarClick(String username) {
                //头像点击事件
            }
            @Override
            public void onAvatarLongClick(String username) {
                //头像长按事件
            }
            @Override
            public boolean onMessageBubbleClick(EMMessage message) {
                //消息气泡框点击事件
                return false;
            }
            @Override
            public void onMessageBubbleLongClick(EMMessage message) {
                //消息气泡框长按事件
            }
            @Override
            public boolean onExtendMenuItemClick(int itemId, View view) {
                //扩展输入栏item点击事件,如果要覆盖EaseChatFragment提供的点击事件，return true
                return false;
            }
            // With null, no custom row provider is supplied to the fragment.
            @Override
            public EaseCustomChatRowProvider onSetCustomChatRowProvider() {
                //设置自定义chatrow provider,CustomChatRowProvider接口的目的就是根据情况来显示item的类型
                return null;
            }
        });
        // The fragment is added with no tag and no back-stack entry.
        getSupportFragmentManager().beginTransaction().add(R.id.frameLayout_conversation,fragment).commit();
    }

}
