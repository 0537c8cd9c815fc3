/*
 * Shows a titled web page described by Intent extras. The title comes from the "title" extra or
 * falls back to a string resource, and the page comes from "url" or, when that is absent, from the
 * HTML in "content". The WebView is configured before anything loads, and the back icon closes the
 * screen.
 */
package cn.ixmetix.ghr.mine;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ixmetix.ghr.R;

public class AboutWeDetailActivity extends AppCompatActivity {

    @BindView(R.id.imageView_aboutWeDetail_back)
    ImageView imageViewAboutWeDetailBack;
    @BindView(R.id.textView_aboutWe_title)
    TextView textViewAboutWeTitle;
    @BindView(R.id.activity_about_we_detail)
    LinearLayout activityAboutWeDetail;
    @BindView(R.id.webView_aboutWe_content)
    WebView webView_aboutWe_content;
    private String title;
    private String content;
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_we_detail);
        ButterKnife.bind(this);
        // A WebChromeClient is set before loading so the view has a chrome client for page-level
        // callbacks.
        webView_aboutWe_content.setWebChromeClient(new WebChromeClient());
        // Wide viewport together with overview mode zooms the page out to fit the screen width.
        webView_aboutWe_content.getSettings().setUseWideViewPort(true);
        webView_aboutWe_content.getSettings().setLoadWithOverviewMode(true);
        webView_aboutWe_content.getSettings().setDisplayZoomControls(false);// 不显示缩放按钮
        // TextUtils.isEmpty is true for both null and "", so a missing or blank title shows the
        // default string.
        title = TextUtils.isEmpty(getIntent().getStringExtra("title")) ? getString(R.string.mine_about_we) : getIntent().getStringExtra("title");
        textViewAboutWeTitle.setText(title);
        content = getIntent().getStringExtra("content");
        url = getIntent().getStringExtra("url");

        Log.e("VACK", String.format("WebView load with %s : %s", title, url));

        // A url wins whenever it is non-null, and any "content" extra is then ignored.
        if (url != null){
            webView_aboutWe_content.loadUrl(url);
        }else {
            // Only reached when url is null, so the inline HTML is loaded with a null base URL and
            // the given MIME type and encoding.
            webView_aboutWe_content.loadDataWithBaseURL(url, content, "text/html", "utf-8", null);
        }
    }

    @OnClick(R.id.imageView_aboutWeDetail_back)
    public void onClick() {
        finish();
    }
}
