package cn.ixmetix.ghr.custom.stickylistviewheader;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * 继承了listAdapter，扩展了两个方法，来设置粘性头部的ID值和样式
 */
public interface StickyHeaderAdapter extends ListAdapter {
    // 获取粘性头部的ID值
    long getHeaderId(int position);

    //获取粘性头部的样式
    View getHeaderView(int position, View convertView, ViewGroup parent);
}
