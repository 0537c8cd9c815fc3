/*
 * Fragment shown for the fund tool; it only inflates its layout, without attaching it to the
 * container, and has no behaviour of its own.
 */
package cn.ixmetix.ghr.mine.toolbox;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.ixmetix.ghr.R;

public class QueryFundFragment extends Fragment{
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        return layoutInflater.inflate(R.layout.fragment_query_fund,container,false);
    }
}
