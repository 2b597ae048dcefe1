/*
 * Shows a titled page in a WebView built at runtime, with a back button that finishes the activity
 * and a banner ad below. The URL and title come from intent extras, and each launch advances a
 * stored ad counter. The ad layout is hidden when MyApplication's ads flag is set, though the
 * banner is still added to it.
 */
package com.quanetia.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.quanetia.app.constants.MyApplication;

public class WebviewActivity extends Activity
{
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        int adMobCount = MyApplication.getAdMobCount();
        // Keeps the stored counter cycling 1 to 6: a stored 6 becomes 0 then 1, a stored 3 becomes
        // 4.
        if(adMobCount == 6)
        {
            adMobCount = 0;
        }
        adMobCount++;
        MyApplication.saveAdMobCount(adMobCount);

        // Without extras both stay empty, so no page loads and the title shows blank.
        Bundle b = getIntent().getExtras();
        String url = "";
        String title = "";
        if (b != null) {
            url = b.getString("bundleKeyUrl");
            title = b.getString("bundleKeyTitle");
        }

        getUiComponents(url, title);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void getUiComponents(String url, String title)
    {
        setContentView(R.layout.activity_webview);
        LinearLayout adLayout = (LinearLayout) this.findViewById(R.id.ad_layout_);
        TextView titleTx = (TextView)this.findViewById(R.id.top_count_txt);
        titleTx.setText(""+title);
        if(MyApplication.getAdsFlag() == true)
        {
            adLayout.setVisibility(View.GONE);
        }

        //Back Button
        ImageView back = (ImageView)findViewById(R.id.backImg);
        back.setVisibility(View.VISIBLE);

        LinearLayout linearWeb = (LinearLayout)findViewById(R.id.webviewTwitter);

        // Created in code and added to the webviewTwitter container; JavaScript, DOM storage, zoom
        // and wide viewport with overview mode let desktop-sized pages fit the screen.
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);

        final ProgressBar progressBar = (ProgressBar)findViewById(R.id.progress_);
        progressBar.setVisibility(View.GONE);
        // Add the view to the layout
        linearWeb.addView(webView);


        // With an empty URL neither a load nor a client is set, leaving a blank view and a hidden
        // progress bar.
        if(!TextUtils.isEmpty(url))
        {
            webView.loadUrl(url);
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return false;
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon)
                {
                    // The progress bar shows from each page start until onPageFinished or
                    // onReceivedError hides it.
                    progressBar.setVisibility(View.VISIBLE);
                }


                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
                {
                    System.out.println("description>> "+description);
                    progressBar.setVisibility(View.GONE);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    progressBar.setVisibility(View.GONE);
                }
            });
        }


        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        adMob(adLayout);
    }

    /**
     * Adds a smart-size banner using the ad unit id from resources and requests an ad; the
     * upper-cased md5 result of ANDROID_ID is only logged, not attached to the request.
     */
    public void adMob(LinearLayout layout)
    {
        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(getResources().getString(R.string.banner_ad_unit_id));
        layout.addView(adView);
        String android_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        String deviceId = MyApplication.getInstance().md5(android_id).toUpperCase();
        Log.i("device id=", deviceId);
        adView.loadAd(new AdRequest.Builder().build());
    }



}
