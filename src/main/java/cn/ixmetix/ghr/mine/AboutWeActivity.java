/*
 * Shows the about screen, where four text entries and a back icon all share one onClick. The back
 * icon closes the screen and the function entry opens IntroduceActivity. Each of the other three
 * opens AboutWeDetailActivity and passes a page address in the "url" extra, and that activity
 * loads it in its WebView.
 */
package cn.ixmetix.ghr.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ixmetix.ghr.R;

public class AboutWeActivity extends AppCompatActivity {

    @BindView(R.id.textView_aboutWe_welcome)
    TextView textViewAboutWeWelcome;
    @BindView(R.id.textView_aboutWe_function)
    TextView textViewAboutWeFunction;
    @BindView(R.id.textView_aboutWe_agreement)
    TextView textViewAboutWeAgreement;
    @BindView(R.id.textView_aboutWe_privacy)
    TextView textViewAboutWePrivacy;
    @BindView(R.id.activity_about_we)
    RelativeLayout activityAboutWe;
    @BindView(R.id.imageView_aboutWe_back)
    ImageView imageViewAboutWeBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_we);
        // Binding must come after setContentView because the views are looked up by id in the
        // inflated layout.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.textView_aboutWe_welcome, R.id.textView_aboutWe_function, R.id.textView_aboutWe_agreement, R.id.textView_aboutWe_privacy, R.id.imageView_aboutWe_back})
    public void onClick(View view) {

        // The back icon is checked first, so no detail Intent is built just to close the screen.
        if (view.getId() == R.id.imageView_aboutWe_back) {

            finish();

        } else {

            Intent intent = new Intent(getApplicationContext(), AboutWeDetailActivity.class);
            String url = "";

            switch (view.getId()) {
                case R.id.textView_aboutWe_welcome:
                    url = "https://www.company.example";
                    break;
                case R.id.textView_aboutWe_function:
                    // Returns before putExtra, so the detail Intent made above is dropped and only
                    // the introduction screen opens.
                    startActivity(new Intent(getApplicationContext(), IntroduceActivity.class));
                    return;
                case R.id.textView_aboutWe_agreement:
                    //user_agreement
                    url = "https://www.company.example/pdf_agreement.html";
                    break;
                case R.id.textView_aboutWe_privacy:
                    //privacy_policy
                    url = "https://www.company.example/pdf_policy.html";
                    break;

            }
            // The detail screen loads a non-null "url" directly. No "title" extra is sent, so it
            // falls back to its default title.
            intent.putExtra("url", url);

            startActivity(intent);
        }
    }

}
