/*
 * Base for the home page's pager fragments, each supplying a title.
 */
package cn.ixmetix.ghr.homepage;

import android.support.v4.app.Fragment;

/**
 * 首页切换中被加载的fragment基类
 */
public abstract class HomeBaseFragment extends Fragment {
    abstract String getTitle();
}
