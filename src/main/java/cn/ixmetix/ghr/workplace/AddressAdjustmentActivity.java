/*
 * Lets the user pick a nearby address from a category-filtered AMap POI search and returns the
 * choice to the caller. onCreate reads the city, address and coordinates from the intent, sets up
 * a pull-to-refresh list and requests page 1. loadPage builds a single PoiSearch bounded to a
 * circle around those coordinates on first use and afterwards only changes the page number. The
 * asynchronous answer arrives in onPoiSearched, which appends to the list shared with AAAdapter
 * and records the page. Tapping a row returns its ResultBean under EXTRA_BEAN with RESULT_CODE and
 * closes the screen.
 */
package cn.ixmetix.ghr.workplace;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ixmetix.ghr.R;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;

import java.util.ArrayList;

public class AddressAdjustmentActivity extends AppCompatActivity implements PoiSearch.OnPoiSearchListener
{

    /**
     * The caller receives this code only when a row is chosen; the back button finishes without
     * calling setResult.
     */
    public static final int RESULT_CODE = 18;
    public static final String EXTRA_BEAN = "bean";
    /**
     * Radius of the search circle passed to SearchBound around the start coordinates.
     */
    private static final int SEARCH_RADIUS = 500;
    /**
     * Also the end-of-data test: a page that returns fewer items than this is taken as the last
     * one.
     */
    private static final int PAGE_SIZE = 12;
    /**
     * Pipe-separated POI type filter given as the query's second argument; the keyword argument is
     * empty, so matches come from type, city and bound alone.
     */
    private static final String SEARCH_TYPES = "商务住宅|办公楼";
    @BindView(R.id.imageView_addressAdjustment_back)
    ImageView imageViewAddressAdjustmentBack;
    @BindView(R.id.textView_addressAdjustment_current)
    TextView textViewAddressAdjustmentCurrent;
    @BindView(R.id.recyclerView_addressAdjustment)
    PullToRefreshRecyclerView recyclerViewAddressAdjustment;

    private double latitude, longitude;
    private String city;
    private String address;
    private PoiSearch poiSearch;
    private PoiSearch.Query query;
    /**
     * currentPage is the last page whose results were applied; pendingPage is the page requested
     * and not yet answered, and it is copied into currentPage only on a successful response.
     */
    private int currentPage = 0,pendingPage;
    private boolean hasMorePages;
    /**
     * The adapter reads this same list instance, so it is cleared and appended in place, never
     * replaced.
     */
    private ArrayList<ResultBean> results = new ArrayList<>();
    private AAAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_adjustment);
        ButterKnife.bind(this);

        city = getIntent().getStringExtra("city");
        address = getIntent().getStringExtra("address");
        // These fallback coordinates apply only when the caller passes no latitude or longitude
        // extra.
        latitude = getIntent().getDoubleExtra("latitude", 39.983456);
        longitude = getIntent().getDoubleExtra("longitude", 116.315495);
        // Must run before loadPage, because onPoiSearched uses the adapter and the refresh view
        // that are set up here.
        setupList();
        loadPage(1);  // 第一个页数默认开始为1
    }

    private void setupList() {
        textViewAddressAdjustmentCurrent.setText(address);
        recyclerViewAddressAdjustment.getRefreshableView().setLayoutManager(new LinearLayoutManager(this));

        recyclerViewAddressAdjustment.setMode(PullToRefreshBase.Mode.BOTH);
        recyclerViewAddressAdjustment.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Resets paging and empties the list before reloading page 1, so rows from the old
                // search do not stay above the new ones.
                AddressAdjustmentActivity.this.currentPage = 0;
                results.clear();
                adapter.notifyDataSetChanged();
                loadPage(1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // hasMorePages comes from the last successful response. When it is false no
                // request is sent, so onRefreshComplete has to be called here to end the refresh.
                if (hasMorePages) {
                    loadPage(currentPage + 1);
                } else {
                    Toast.makeText(getApplicationContext(), R.string.tip_no_more, Toast.LENGTH_SHORT).show();
                    recyclerViewAddressAdjustment.onRefreshComplete();
                }

            }
        });
        adapter = new AAAdapter(this, results);
        recyclerViewAddressAdjustment.getRefreshableView().setAdapter(adapter);
    }

    /**
     * 根据给定的页数加载内容到列表
     * @param page 页数
     */
    private void loadPage(int page) {
        // The query and PoiSearch are built on the first call and reused. Later calls change only
        // the page number, so the city, bound and page size stay fixed for the life of the screen.
        if (query == null) {
            query = new PoiSearch.Query("", SEARCH_TYPES, city);
            query.setPageSize(PAGE_SIZE);// 设置每页最多返回多少条poiitem
            poiSearch = new PoiSearch(this, query);
            poiSearch.setOnPoiSearchListener(this);
            LatLonPoint point = new LatLonPoint(latitude, longitude);
            PoiSearch.SearchBound bound = new PoiSearch.SearchBound(point, SEARCH_RADIUS);
            poiSearch.setBound(bound);
        }
        query.setPageNum(page);
        // Remembered so onPoiSearched can tell which page its answer belongs to. currentPage is
        // not advanced yet, so after a failed request the next pull-up asks for the same page
        // again.
        pendingPage = page;
        poiSearch.searchPOIAsyn();
    }

    @OnClick(R.id.imageView_addressAdjustment_back)
    public void onClick() {
        finish();
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int resultCode) {
        // 1000 is AMap's code for an answered search; on any other code there is no result.
        if (resultCode != 1000) {
            Toast.makeText(getApplicationContext(), R.string.net_work_fail, Toast.LENGTH_SHORT).show();
            recyclerViewAddressAdjustment.onRefreshComplete();
            return;
        }
        ArrayList<PoiItem> items = poiResult.getPois();

        currentPage = pendingPage;
        // With PAGE_SIZE 12, a page of 12 items keeps hasMorePages true and allows another
        // request; a page of 7 items ends paging.
        hasMorePages = items.size() >= PAGE_SIZE;
        Log.e("VACK", hasMorePages + "  " + items.size() + "/" + PAGE_SIZE);

        // Each POI is copied into a ResultBean so that a chosen row can be passed back through an
        // Intent as a Parcelable.
        for (int index = 0; index < items.size(); index++) {
            PoiItem item = items.get(index);
            ResultBean bean = new ResultBean(item.getLatLonPoint().getLongitude(), item.getLatLonPoint().getLatitude(), item.getCityName(), item.getAdName(), item.getTitle(), item.getSnippet());
            results.add(bean);
        }
        adapter.notifyDataSetChanged();
        recyclerViewAddressAdjustment.onRefreshComplete();
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int resultCode) {

    }


    /**
     * Reads the activity's results list directly. It is a non-static inner class, so its holders
     * can call setResult and finish on the activity.
     */
    class AAAdapter extends RecyclerView.Adapter<AAAdapter.AAViewHolder> {


        public class AAViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.textView_IAA_title)
            TextView textViewIAATitle;
            @BindView(R.id.textView_IAA_subTitle)
            TextView textViewIAASubTitle;

            public AAViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                itemView.setOnClickListener(this::onItemClick);
            }

            /**
             * getAdapterPosition picks the row's current entry in beans; that bean becomes the
             * activity result, and finish closes the screen immediately.
             */
            final void onItemClick(View view) {
                Intent intent = new Intent();
                intent.putExtra(EXTRA_BEAN, beans.get(getAdapterPosition()));
                setResult(RESULT_CODE, intent);
                finish();
            }
        }

        private Context context;
        private ArrayList<ResultBean> beans;

        public AAAdapter(Context context, ArrayList<ResultBean> beans) {
            this.context = context;
            this.beans = beans;
        }

        @Override
        public AAViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new AAViewHolder(LayoutInflater.from(context).inflate(R.layout.item_address_adjustment, parent, false));
        }

        @Override
        public void onBindViewHolder(AAViewHolder holder, int position) {
            holder.textViewIAATitle.setText(beans.get(position).getTitle());
            // The subtitle joins city, adName and snippet with no separator between them.
            holder.textViewIAASubTitle.setText(beans.get(position).getCity()
                    + beans.get(position).getAdName()
                    + beans.get(position).getSnippet());
        }

        @Override
        public int getItemCount() {
            return beans.size();
        }


    }

    /**
     * 保存位置结果得实体类
     */
    public static class ResultBean implements Parcelable {
        /**
         * The field order here is the parcel order. writeToParcel and the Parcel constructor both
         * use longitude, latitude, city, adName, title, snippet, and any new field must go in the
         * same position in both.
         */
        private double longitude, latitude;
        private String city, adName, title, snippet;

        public ResultBean(double longitude, double latitude, String city, String adName, String title, String snippet) {
            this.longitude = longitude;
            this.latitude = latitude;
            this.city = city;
            this.adName = adName;
            this.title = title;
            this.snippet = snippet;
        }

        protected ResultBean(Parcel parcel) {
            longitude = parcel.readDouble();
            latitude = parcel.readDouble();
            city = parcel.readString();
            adName = parcel.readString();
            title = parcel.readString();
            snippet = parcel.readString();
        }

        public double getLongitude() {
            return longitude;
        }

        public double getLatitude() {
            return latitude;
        }

        public String getCity() {
            return city;
        }

        public String getAdName() {
            return adName;
        }

        public String getTitle() {
            return title;
        }

        public String getSnippet() {
            return snippet;
        }

        @Override
        public String toString() {
            // Returns the bean's fields as a JSON string built by Gson.
            return new Gson().toJson(this);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeDouble(longitude);
            parcel.writeDouble(latitude);
            parcel.writeString(city);
            parcel.writeString(adName);
            parcel.writeString(title);
            parcel.writeString(snippet);
        }

        /**
         * A raw Creator whose typed helper methods do the work. createFromParcel rebuilds a bean
         * through the Parcel constructor, which reads values in the order they were written, and
         * newArray returns a ResultBean array of the requested size.
         */
        public static final Parcelable.Creator<ResultBean> CREATOR = new Parcelable.Creator() {

            @Override
            public Object createFromParcel(Parcel parcel) {
                return parseBean(parcel);
            }

            public ResultBean parseBean(Parcel parcel) {
                return new ResultBean(parcel);
            }

            @Override
            public Object[] newArray(int size) {
                return newBeanArray(size);
            }

            public ResultBean[] newBeanArray(int size) {
                return new ResultBean[size];
            }
        };
    }
}
