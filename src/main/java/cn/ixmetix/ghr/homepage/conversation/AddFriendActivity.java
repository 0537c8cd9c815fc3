/*
 * Hosts the add-friend flow as pages of a ViewPager backed by the list fragments. The first page
 * is a SearchUserFragment when no search_key extra is given, or an OtherUserFragment for that key.
 * When a search verifies an account, any second page is dropped and a new OtherUserFragment for
 * the account becomes page 1, and the pager moves to it. The adapter's getItemPosition returns
 * POSITION_NONE and its reloadFlags make instantiateItem swap fragments the manager had cached, so
 * a replaced page shows the new fragment. A back tap or back key beyond page 0 returns to page 0;
 * from a single page, onBack finishes the activity.
 */
package cn.ixmetix.ghr.homepage.conversation;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.ixmetix.ghr.R;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

//自定义添加好友页面
//注意：重新加载fragment中的数据
public class AddFriendActivity extends AppCompatActivity implements OtherUserFragment.BackListener,
        SearchUserFragment.OnAccountVerifiedListener{
    @BindView(R.id.viewPage_addFriend)
    ViewPager viewPageAddFriend;
    /**
     * Data for the adapter. Index 0 is the starting page and index 1 is the verified user's page.
     * onAccountVerified removes index 1 before it adds, so the list holds at most two entries.
     */
    private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    private String searchKey;
    private FriendPagerAdapter pagerAdapter;
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart(getClass().getName());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_frient);
        ButterKnife.bind(this);
        searchKey = getIntent().getStringExtra("search_key");
        Fragment fragment = TextUtils.isEmpty(searchKey) ? SearchUserFragment.newInstance() :
                OtherUserFragment.newInstance(searchKey);
        fragments.add(fragment);
        pagerAdapter = new FriendPagerAdapter(getSupportFragmentManager());
        viewPageAddFriend.setAdapter(pagerAdapter);
        Log.e("VACK", "viewPager count:" + viewPageAddFriend.getAdapter().getCount());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPause(this);
    }

    @Override
    public void onBack() {
        // With one page there is nothing to go back to, so the activity closes; otherwise the
        // pager returns to the first page.
        if(viewPageAddFriend.getAdapter().getCount() <= 1)
            finish();
        else
            viewPageAddFriend.setCurrentItem(0);
    }

    @Override
    public void onAccountVerified(String account) {
        // A user page already exists, so its fragment is taken out of the manager and the list.
        // reloadFlags[1] tells instantiateItem to replace whatever fragment the manager still
        // hands back for position 1.
        if(pagerAdapter.getCount() > 1){
             /*
            * 注意：如果viewPage的adapter是fragmentpageadapter类型作者重写了该类的一个关键方法.
            * 所以在删除这个缓存fragment的时候需要重写方法*/
            pagerAdapter.fragmentManager.beginTransaction().remove(pagerAdapter.getItem(1)).commit();
            fragments.remove(1);
            pagerAdapter.reloadFlags[1] = true;
        }
        //添加
        fragments.add(OtherUserFragment.newInstance(account));
        // POSITION_NONE makes this call rebuild every page, so position 1 is instantiated again
        // and gets the new fragment; only then can the pager move to it.
        pagerAdapter.notifyDataSetChanged();
        viewPageAddFriend.setCurrentItem(1);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key is only handled past the first page; on page 0 the default back handling runs.
        if(keyCode == KeyEvent.KEYCODE_BACK && viewPageAddFriend.getCurrentItem() > 0){
            onBack();
            return true;
        }else
            return super.onKeyDown(keyCode, event);
    }

    private class FriendPagerAdapter extends FragmentPagerAdapter {
        /**
         * One flag per page position, set when the list entry at that position was replaced. While
         * it is set, the next instantiateItem for that position swaps the fragment.
         */
        private boolean[] reloadFlags = new boolean[]{false, false};
        private FragmentManager fragmentManager;
        public FriendPagerAdapter(FragmentManager fm) {
            super(fm);
            fragmentManager = fm;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        //实现数据的动态更新
        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE for every object makes notifyDataSetChanged destroy and
            // recreate all pages instead of keeping the old fragments in place.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Log.e("VACK","instantiateItem");
            // The superclass returns the fragment the manager already holds for this position, if
            // any, and that can be the replaced one. That is why the flag check follows.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            String tag = fragment.getTag();
            // Positions stay below the list size, so the modulo yields the position itself. For
            // example, position 1 with two entries gives index 1.
            if(reloadFlags[position % fragments.size()]){
                FragmentTransaction ft = fragmentManager.beginTransaction();
                ft.remove(fragment);
                fragment = fragments.get(position);
                // The new fragment takes the old tag so later lookups for this position find it.
                // The flag is then cleared so the swap happens only once.
                ft.add(container.getId(), fragment, tag);
                ft.commit();
                reloadFlags[position % fragments.size()] = false;
            }
            return fragment;
        }
    }
}
