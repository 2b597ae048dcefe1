/*
 * Starts WebviewActivity with the same URL and title extras HomeActivity sends. It then checks the
 * title bar, the loaded page, the progress view, the ad banner, the back button and the ad counter
 * in MyApplication's preferences. It also checks md5's zero padding.
 */
package com.quanetia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.quanetia.app.constants.MyApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebviewActivityTest {

    private static final String URL = "https://example.com/share";
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Fixed so every run sees the same ANDROID_ID.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
    }

    private WebviewActivity start() {
        Intent intent = new Intent(app, WebviewActivity.class)
                .putExtra("bundleKeyUrl", URL)
                .putExtra("bundleKeyTitle", "Facebook");
        return Robolectric.buildActivity(WebviewActivity.class, intent).setup().get();
    }

    @Test
    public void showsPageTitleProgressBannerAndGoesBack() {
        WebviewActivity page = start();
        // One start on empty preferences raises the counter from 0 to 1.
        assertEquals(1, MyApplication.getAdMobCount());
        assertEquals("Facebook", ((TextView) page.findViewById(R.id.top_count_txt)).getText().toString());
        // The WebView is the first child of the webviewTwitter container.
        WebView web = (WebView) ((ViewGroup) page.findViewById(R.id.webviewTwitter)).getChildAt(0);
        assertEquals(URL, shadowOf(web).getLastLoadedUrl());

        View progress = page.findViewById(R.id.progress_);
        WebViewClient client = shadowOf(web).getWebViewClient();
        assertEquals(View.GONE, progress.getVisibility());
        client.onPageStarted(web, URL, null);
        // The progress view shows only between a page's start and finish callbacks.
        assertEquals(View.VISIBLE, progress.getVisibility());
        client.onPageFinished(web, URL);
        assertEquals(View.GONE, progress.getVisibility());

        ViewGroup ad = (ViewGroup) page.findViewById(R.id.ad_layout_);
        assertEquals(View.VISIBLE, ad.getVisibility());
        assertTrue(ad.getChildAt(0) instanceof AdView);

        page.findViewById(R.id.backImg).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void adCounterWrapsAndAdsFlagHidesBanner() {
        // A count of 6 becomes 1 after one start, so the counter wraps at that point.
        MyApplication.saveAdMobCount(6);
        // commit() writes synchronously, so the activity reads true and the ads flag hides the
        // banner.
        app.getSharedPreferences("settings", 0).edit().putBoolean("addsFlag", true).commit();
        WebviewActivity page = start();
        assertEquals(1, MyApplication.getAdMobCount());
        assertEquals(View.GONE, page.findViewById(R.id.ad_layout_).getVisibility());
    }

    @Test
    public void md5KeepsLeadingZeros() {
        // The expected digest begins with "00", which the %032x padding keeps.
        assertEquals("0092f2859f845b64ce1c951876cccb77", MyApplication.getInstance().md5("text584"));
    }
}
