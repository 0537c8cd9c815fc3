/*
 * Renders rows of string maps in one of three forms chosen by the "type" value. News and advert
 * rows show a date, an image loaded with Glide and, for news, an action label from the "link"
 * JSON. Notice, collaboration and payroll rows show only the title and date. Any other type shows
 * type, state and a field/value list parsed from the "data" JSON. Each holder binds its views, and
 * tapping a news or advert row opens AboutWeDetailActivity with the type as title and the link's
 * url.
 */
package cn.ixmetix.ghr.message;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.ixmetix.ghr.R;
import cn.ixmetix.ghr.mine.AboutWeDetailActivity;

import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PassThroughAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private SimpleDateFormat dateFormat;
    /**
     * Held by reference, not copied; the activity refills this same list and notifies, and
     * getItemCount reads its current size.
     */
    private ArrayList<Map<String, String>> data;
    private Context context;

    public PassThroughAdapter(Context context, ArrayList<Map<String, String>> data) {
        this.context = context;
        this.data = data;
        // Dates are stored as millisecond strings; this format keeps only the day, in the device's
        // default time zone.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemView((PTViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public PTViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // All rows share one layout; bindItemView switches between the three forms by changing
        // visibility, not by view type.
        return new PTViewHolder(LayoutInflater.from(context).inflate(R.layout.item_compangy_helper, parent, false));
    }

    public void bindItemView(PTViewHolder holder, int position) {
        Map<String, String> item = data.get(position);
        holder.textViewICHTitle.setText(item.get("title"));
        // A missing "brief" key shows as empty. The value is parsed as HTML, so markup in it is
        // rendered rather than shown literally.
        holder.textViewICHSecondary.setText(Html.fromHtml(item.containsKey("brief") ? item.get("brief") : ""));
        // Matching uses contains, and advert/news is tested first. Each branch sets all five
        // section visibilities because holders are recycled: a view hidden for one type must be
        // shown again when the holder is reused for another.
        if (item.get("type").contains("广告") || item.get("type").contains("新闻")) {
            holder.linearLayoutICHType.setVisibility(View.GONE);
            holder.textViewICHData.setVisibility(View.GONE);
            holder.linearLayoutICHOperation.setVisibility(View.VISIBLE);
            holder.imageViewICHImg.setVisibility(View.VISIBLE);
            holder.textViewICHDate.setVisibility(View.VISIBLE);
            holder.textViewICHDate.setText(dateFormat.format(Long.valueOf(item.get("date"))));
            try {
                // Adverts have no action row, so the operation area shown just above is hidden
                // again; news takes its label from the "text" key of the "link" JSON.
                if (item.get("type").contains("广告")) {
                    holder.linearLayoutICHOperation.setVisibility(View.GONE);
                } else {
                    // Malformed link JSON jumps to the catch, which also skips the image load
                    // below.
                    JSONObject jsonObject = new JSONObject(item.get("link"));
                    holder.textViewICHOperation.setText(jsonObject.getString("text"));
                }
                String img_url = item.get("img");
                // A value without a scheme is treated as a relative path and appended to the fixed
                // web prefix; for example, "a/b.png" becomes prefix + "a/b.png". Full http or
                // https URLs are used as they are.
                if (!img_url.contains("http://") && !img_url.contains("https://")) {
                    img_url = "https://portal.example/web/" + img_url;
                }
                // asBitmap decodes the image as a still bitmap, so an animated image shows a
                // single frame.
                Glide.with(context).load(img_url).asBitmap().into(holder.imageViewICHImg);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (item.get("type").contains("公告") || item.get("type").contains("协同办公") || item.get("type").contains("工资发放")) {
            holder.linearLayoutICHOperation.setVisibility(View.GONE);
            holder.linearLayoutICHType.setVisibility(View.GONE);
            holder.imageViewICHImg.setVisibility(View.GONE);
            holder.textViewICHData.setVisibility(View.GONE);
            holder.textViewICHTitle.setText(item.get("title"));
            holder.textViewICHDate.setVisibility(View.VISIBLE);
            holder.textViewICHDate.setText(dateFormat.format(Long.valueOf(item.get("date"))));
        } else {
            holder.textViewICHType.setText(item.get("type"));
            holder.textViewICHState.setText(item.get("state"));
            holder.textViewICHDate.setVisibility(View.GONE);
            holder.imageViewICHImg.setVisibility(View.GONE);
            holder.linearLayoutICHOperation.setVisibility(View.GONE);
            holder.linearLayoutICHType.setVisibility(View.VISIBLE);
            holder.textViewICHData.setVisibility(View.VISIBLE);
            JSONArray data;
            String dataText = "";
            try {
                // The local data shadows the adapter's list in this block. It is an array of
                // objects with "field" and "value"; for example,
                // [{"field":"Days","value":"2"},{"field":"Note","value":"x"}] becomes "Days :
                // 2\nNote : x\n" before the trim below.
                data = new JSONArray(item.get("data"));
                for (int i = 0; i < data.length(); i++) {
                    dataText += data.getJSONObject(i).getString("field") + " : " + data.getJSONObject(i).getString("value") + '\n';
                }
                // Drop the trailing line break
                if (dataText.length() > 0) {
                    dataText = dataText.substring(0, dataText.length() - 1);
                }
                holder.textViewICHData.setText(dataText);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public class PTViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.textView_ICH_type)
        TextView textViewICHType;
        @BindView(R.id.textView_ICH_state)
        TextView textViewICHState;
        @BindView(R.id.linearLayout_ICH_type)
        LinearLayout linearLayoutICHType;
        @BindView(R.id.textView_ICH_title)
        TextView textViewICHTitle;
        @BindView(R.id.textView_ICH_date)
        TextView textViewICHDate;
        @BindView(R.id.imageView_ICH_img)
        ImageView imageViewICHImg;
        @BindView(R.id.textView_ICH_data)
        TextView textViewICHData;
        @BindView(R.id.textView_ICH_secondary)
        TextView textViewICHSecondary;
        @BindView(R.id.textView_ICH_operation)
        TextView textViewICHOperation;
        @BindView(R.id.linearLayout_ICH_operation)
        LinearLayout linearLayoutICHOperation;

        public PTViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Each holder gets its own listener, which calls back into onItemClick.
            itemView.setOnClickListener(PTViewHolderClickListener.create(this));
        }

        final void onItemClick(View v) {
            // getAdapterPosition gives the row's position at click time, so the lookup follows
            // rows that moved after binding.
            String type = data.get(getAdapterPosition()).get("type");
            // Only news and advert rows respond to taps; taps on other rows do nothing.
            if (type.contains("新闻") || type.contains("广告")) {
                Intent intent = new Intent(context, AboutWeDetailActivity.class);
                intent.putExtra("title", data.get(getAdapterPosition()).get("type"));
                try {
                    // If the link JSON is bad, the detail screen still starts, just without a
                    // "url" extra.
                    JSONObject jsonObject = new JSONObject(data.get(getAdapterPosition()).get("link"));
                    intent.putExtra("url", jsonObject.getString("url"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                context.startActivity(intent);
            }
        }
    }
}
