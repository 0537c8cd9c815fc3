/*
 * Shows a pull-to-refresh list of company news fetched from the server, and opens a detail screen
 * when a row is tapped. onCreate binds the views, records the screen width, sets up the list and
 * starts the first load. loadNews shows a progress dialog and calls GhrApi; on success the results
 * are appended, and on failure the dialog becomes a warning. The adapter reads the activity's own
 * news list, so each change to that list is followed by notifyDataSetChanged. A pull from the top
 * clears the list before reloading, so a refresh replaces rows rather than duplicating them.
 */
package cn.ixmetix.ghr.workplace;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ixmetix.ghr.GHRApplication;
import cn.ixmetix.ghr.R;
import cn.ixmetix.ghr.api.GhrApi;
import cn.ixmetix.ghr.bean.Bean_CompanyDynamic;
import cn.ixmetix.ghr.mine.AboutWeDetailActivity;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 工作内页－公司动态
 */

public class CompanyDynamicActivity extends AppCompatActivity {

    /**
     * This field is package-visible so the view binder in this package can assign it directly
     * during ButterKnife.bind in onCreate.
     */
    @BindView(R.id.imageView_companyDynamic_back)
    ImageView imageViewCompanyDynamicBack;
    @BindView(R.id.ptrRecyclerView_companyDynamic_content)
    PullToRefreshRecyclerView ptrRecyclerViewCompanyDynamicContent;

    private CompanyDynamicItemAdapter adapter;
    /**
     * The adapter holds this same list object: loads append to it, refreshes clear it, and the
     * adapter reads its size and rows directly.
     */
    private ArrayList<Bean_CompanyDynamic.NewsBean> news = new ArrayList<>();
    /**
     * The screen width in pixels, read once in onCreate and used to stretch each row's picture to
     * full width.
     */
    private int screenWidth;

    @Override
    protected void onResume() {
        super.onResume();
        // These calls pair with the ones in onPause, and both use the class name as the page key
        // so each start matches its end.
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart(getClass().getName());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_dynamic);

        // Binding must come before setupRecyclerView, which calls methods on the bound list field.
        ButterKnife.bind(this);
        // 获取屏幕的宽度
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        // 设置RecyclerView的模式，加载逻辑等
        setupRecyclerView();
        // 网络加载公司动态信息
        loadNews();
    }

    private void setupRecyclerView(){
        // Refresh only when pulling from the start
        ptrRecyclerViewCompanyDynamicContent.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // set the current layoutManager to align the items vertically
        ptrRecyclerViewCompanyDynamicContent.getRefreshableView().setLayoutManager(new LinearLayoutManager(this));
        // new the adapter instance
        adapter = new CompanyDynamicItemAdapter(this, news);
        // set the adapter for recyclerview
        ptrRecyclerViewCompanyDynamicContent.getRefreshableView().setAdapter(adapter);
        // listen to the refresh and do something when refresh
        ptrRecyclerViewCompanyDynamicContent.setOnRefreshListener(refreshView -> onRefresh(refreshView));
    }

    /**
     * The list is emptied and redrawn first so old rows disappear while the reload runs;
     * onNewsLoaded then appends the fresh items to the empty list.
     */
    final void onRefresh(PullToRefreshBase refreshView) {
        // Do work to refresh the list here to reload news.
        news.clear();
        adapter.notifyDataSetChanged();
        loadNews();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(getClass().getName());
    }

    /**
     * Each call creates its own dialog, and both callbacks capture that dialog, so each load
     * closes or updates only the dialog it opened.
     */
    private void loadNews() {
        SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE)
                .setTitleText(getString(R.string.network_loading));
        dialog.show();

        new GhrApi((GHRApplication) getApplicationContext()).getCompanyDynamic(
                companyDynamic -> onNewsLoaded(dialog, companyDynamic),
                throwable -> onLoadFailed(dialog, throwable)
        );
    }

    void onNewsLoaded(SweetAlertDialog dialog, Bean_CompanyDynamic companyDynamic) {
        // This appends rather than replaces; on a refresh, onRefresh has already emptied the list.
        news.addAll(companyDynamic.getNews());
        adapter.notifyDataSetChanged();
        dialog.dismissWithAnimation();
        // This ends the pull indicator when the load was started by a refresh.
        ptrRecyclerViewCompanyDynamicContent.onRefreshComplete();
    }

    /**
     * The dialog is kept open with its text changed to the failure message, and the throwable is
     * not used. A pull-refresh ends here too, so the list can be pulled again.
     */
    void onLoadFailed(SweetAlertDialog dialog, Throwable throwable) {
        dialog.setTitleText(getString(R.string.net_work_fail))
                .changeAlertType(SweetAlertDialog.WARNING_TYPE);
        ptrRecyclerViewCompanyDynamicContent.onRefreshComplete();
    }

    /**
     * The view binder's debouncing click listener calls this method; it closes the screen.
     */
    @OnClick(R.id.imageView_companyDynamic_back)
    public void onClick() {
        finish();
    }

    /**
     * This is a non-static inner class: it reads the activity's screenWidth and getApplication,
     * and its holder starts activities through the activity.
     */
    class CompanyDynamicItemAdapter extends RecyclerView.Adapter<CompanyDynamicItemAdapter.CDIViewHolder>{

        private Context context;
        private ArrayList<Bean_CompanyDynamic.NewsBean> news;

        public CompanyDynamicItemAdapter(Context context, ArrayList<Bean_CompanyDynamic.NewsBean> news) {
            this.context = context;
            this.news = news;
        }

        @Override
        public CDIViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return inflateHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(CDIViewHolder holder, int position) {
            bindHolder(holder, position);
        }

        @Override
        public int getItemCount() {
            return news.size();
        }

        /**
         * The row is inflated with attachToRoot false so that the RecyclerView adds it itself.
         */
        public CDIViewHolder inflateHolder(ViewGroup parent, int viewType) {
            return new CDIViewHolder(LayoutInflater.from(context).inflate(R.layout.item_companydynamic, parent, false));
        }

        public void bindHolder(CDIViewHolder holder, int position) {
            holder.textViewICDTitle.setText(news.get(position).getTitle());
            // 转换时间格式
            holder.textViewIDCDate.setText(new SimpleDateFormat("yyyy-MM-dd").format(new Date(news.get(position).getDate())));

            // 获取图片的地址
            String imageUrl = news.get(position).getImage_url();
            // 获取服务器地址
            String url = ((GHRApplication)getApplication()).getUserInfo("ehr_url");
            // app需要下载动态中的图片（联合url）显示
            imageUrl = (imageUrl.contains("http://") || imageUrl.contains("https://")) ? imageUrl : (url + imageUrl);

            // 监听图片下载的过程；获得下载的图片的宽高及自适应控件的宽高
            // The target is tied to the ImageView, so binding a recycled row cancels its earlier load.
            Glide.with(context)
                    .load(imageUrl)
                    .asBitmap()
                    .into(new BitmapImageViewTarget(holder.imageViewICDPic) {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            // This cast requires the picture view's parent in item_companydynamic
                            // to be a LinearLayout.
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.imageViewICDPic.getLayoutParams();
                            params.width = screenWidth;
                            // The height keeps the bitmap's aspect ratio at full screen width.
                            // With screenWidth 1080 and a 600x400 bitmap, 1080 / 600f = 1.8, and
                            // 1.8 times 400 gives a height of 720. The float cast stops integer
                            // division from cutting the scale down.
                            params.height = (int) (screenWidth / ((float)resource.getWidth()) * resource.getHeight());
                            holder.imageViewICDPic.setLayoutParams(params);
                            // Because this override replaces the target's default handling, the
                            // bitmap has to be set here, after the view is resized.
                            holder.imageViewICDPic.setImageBitmap(resource);
                        }
                    });
            // 判断是否显示底部的dividerline
            holder.divider.setVisibility(position == news.size() - 1 ? View.GONE : View.VISIBLE);
            holder.textViewICDDescribe.setText(news.get(position).getSub_title());
        }

        public class CDIViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.textView_ICD_title)
            TextView textViewICDTitle;
            @BindView(R.id.textView_IDC_date)
            TextView textViewIDCDate;
            @BindView(R.id.imageView_ICD_pic)
            ImageView imageViewICDPic;
            @BindView(R.id.textView_ICD_describe)
            TextView textViewICDDescribe;
            @BindView(R.id.divider)
            View divider;

            public CDIViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                // onItemClick reads the row's adapter position when the click happens, not when
                // the holder is built, because holders are reused for different rows.
                itemView.setOnClickListener(view -> onItemClick(view));
            }

            /**
             * Opens AboutWeDetailActivity with the tapped item's title and content passed as
             * extras named title and content.
             */
            final void onItemClick(View view) {
                Intent intent = new Intent(getApplicationContext(), AboutWeDetailActivity.class);
                intent.putExtra("title", news.get(getAdapterPosition()).getTitle());
                intent.putExtra("content", news.get(getAdapterPosition()).getContent());
                startActivity(intent);
            }
        }
    }
}
