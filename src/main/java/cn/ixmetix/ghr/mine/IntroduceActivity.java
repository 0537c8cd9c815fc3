/*
 * Runs the feature introduction screen, a pager of five full-screen images with an indicator kept
 * in step. onCreate binds the views, then setupPager builds one ImageView per drawable id and
 * gives the list to the image pager adapter shared with WorkplaceFragment. It also installs a page
 * listener that moves the indicator when the selected page changes.
 */
package cn.ixmetix.ghr.mine;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.ixmetix.ghr.R;
import cn.ixmetix.ghr.custom.WorkPlacePointer;
import cn.ixmetix.ghr.homepage.WorkplaceFragment;

import java.util.ArrayList;

public class IntroduceActivity extends AppCompatActivity {
    /**
     * The array order is the page order, and its length (5) sets both the number of pages and the
     * number of indicator positions.
     */
    private int[] imageResIds = new int[]{
            R.mipmap.o1_message,
            R.mipmap.o2_workplace,
            R.mipmap.o3_mobile_sign,
            R.mipmap.o4_assist,
            R.mipmap.o5_toolbox,
    };


    private WorkplaceFragment.ImagePagerAdapter adapter;

    @BindView(R.id.viewPage_introduce)
    ViewPager viewPageIntroduce;
    @BindView(R.id.workPlacePointer_introduce)
    WorkPlacePointer workPlacePointerIntroduce;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_introduce);
        ButterKnife.bind(this);
        setupPager();
    }

    private void setupPager() {
        // The indicator is sized from the same array before the pages are built, so its count
        // matches the adapter's page count.
        workPlacePointerIntroduce.setUpView(imageResIds.length);
        ArrayList<ImageView> list = new ArrayList<>();
        for (int i = 0; i < imageResIds.length; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // FIT_XY stretches each image to fill the page, ignoring its aspect ratio.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setImageResource(imageResIds[i]);
            list.add(imageView);
        }

        adapter = new WorkplaceFragment.ImagePagerAdapter(list);
        viewPageIntroduce.setAdapter(adapter);
        // setOnPageChangeListener holds a single listener, so setting another one later would
        // replace this one.
        viewPageIntroduce.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // The flag is set by every scroll callback and cleared once the indicator moves, so
            // onPageSelected updates the indicator only when a scroll callback came first.
            private boolean scrolled = false;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                scrolled = true;
            }

            @Override
            public void onPageSelected(int position) {
                if (scrolled) {
                    workPlacePointerIntroduce.setCurrentPosition(position);
                    scrolled = false;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

}
