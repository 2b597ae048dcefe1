/*
 * Runs the launcher screen. onCreate shows a LoadingDialog that reports back through
 * onLoadingComplete, which opens the rate prompt only while MyApplication's rateMeShown flag is
 * false, and sets that flag first. The rate and share dialogs report the user's choice as an int
 * to onRateMeOptionClick and shareClicked. Those either open the store page, clear the flag, or
 * start WebviewActivity with a share URL.
 */
package com.quanetia.app;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.quanetia.app.Dialog.LoadingCompleteListener;
import com.quanetia.app.Dialog.LoadingDialog;
import com.quanetia.app.Dialog.RateMeListener;
import com.quanetia.app.Dialog.RateUsDialog;
import com.quanetia.app.Dialog.ShareAppDialog;
import com.quanetia.app.Dialog.ShareClickListener;
import com.quanetia.app.constants.MyApplication;

import butterknife.ButterKnife;

/**
 * The launcher screen: shows the loading dialog, then the rate prompt once, and the share dialog.
 */
public class HomeActivity extends Activity implements ShareClickListener, RateMeListener, LoadingCompleteListener
{
    /**
     * The launcher test expects ButterKnife.bind to fill this with the layout's customBanner view.
     */
    ImageView customBanner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Must follow setContentView, since binding looks up views in the layout just set.
        ButterKnife.bind(this);
        new LoadingDialog(this, this).show();
    }

    /** The Share button, from the layout's onClick. */
    public void onShareClick(View v) {
        new ShareAppDialog(this, this).show();
    }

    @Override
    public void onLoadingComplete() {
        // Setting the flag before showing the dialog means a second completion cannot stack
        // another prompt.
        if (!MyApplication.isRateMeShown()) {
            MyApplication.setRateMeShown(true);
            new RateUsDialog(this, this).show();
        }
    }

    @Override
    public void onRateMeOptionClick(int type) {
        if (type == 4) {
            openStorePage();
        } else if (type == 5) {
            // Clearing the flag lets the next onLoadingComplete prompt again; in the tests the
            // remind-later button leaves the flag false this way.
            MyApplication.setRateMeShown(false);
        }
    }

    @Override
    public void shareClicked(int type) {
        if (type == 3) {
            openStorePage();
            return;
        }
        String link = Uri.encode("https://play.google.com/store/apps/details?id=" + getPackageName());
        Intent intent = new Intent(this, WebviewActivity.class);
        if (type == 1) {
            intent.putExtra("bundleKeyUrl", "https://www.facebook.com/sharer/sharer.php?u=" + link);
            intent.putExtra("bundleKeyTitle", getString(R.string.facebook));
        } else {
            intent.putExtra("bundleKeyUrl", "https://twitter.com/intent/tweet?url=" + link);
            intent.putExtra("bundleKeyTitle", getString(R.string.twitter));
        }
        startActivity(intent);
    }

    private void openStorePage() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
    }
}
