/*
 * Drives HomeActivity through Robolectric, advancing the main looper by whole seconds to run the
 * loading dialog's timer and clicking buttons inside the dialogs it opens. The tests check the
 * timing of the loading count and the rate prompt, each rate choice's effect on the rateMeShown
 * flag, and the intents started for store and share links.
 */
package com.quanetia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quanetia.app.Dialog.LoadingDialog;
import com.quanetia.app.Dialog.RateUsDialog;
import com.quanetia.app.Dialog.ShareAppDialog;
import com.quanetia.app.constants.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private static final String STORE = "market://details?id=com.quanetia.app";
    /**
     * The Play Store page link after Uri.encode, as it appears inside the share URLs.
     */
    private static final String LINK = "https%3A%2F%2Fplay.google.com%2Fstore%2Fapps%2Fdetails%3Fid%3Dcom.quanetia.app";

    private HomeActivity start() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.quanetia.app");
        // setup() runs create, start and resume, so the loading dialog is already showing when
        // this returns.
        return Robolectric.buildActivity(HomeActivity.class, launch).setup().get();
    }

    private static void seconds(int n) {
        // Runs every task posted to the main looper within n seconds of fake time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(n));
    }

    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
    }

    private static Intent nextStarted(HomeActivity home) {
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void launcherStartsHomeBoundAndLoading() {
        HomeActivity home = start();
        assertSame(home.findViewById(R.id.customBanner), home.customBanner);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof LoadingDialog);
        assertTrue(dialog.isShowing());
    }

    @Test
    public void loadingCountsForFifteenSecondsThenPromptsOnce() {
        HomeActivity home = start();
        Dialog loading = ShadowDialog.getLatestDialog();
        ViewGroup bar = (ViewGroup) loading.findViewById(R.id.rate_progress_bar);
        // Child 1 is the TextView that RateTextCircularProgressBar adds after its bar.
        TextView rate = (TextView) bar.getChildAt(1);
        // The text climbs 10 percent each second and reaches 100% after ten seconds.
        for (int percent = 0; percent <= 100; percent += 10) {
            assertEquals(percent + "%", rate.getText().toString());
            seconds(1);
        }
        // At 14 seconds the dialog is still up and the prompt flag is untouched; one more second
        // closes the dialog and opens the rate prompt.
        seconds(3);
        assertEquals("100%", rate.getText().toString());
        assertTrue(loading.isShowing());
        assertFalse(MyApplication.isRateMeShown());
        seconds(1);
        assertFalse(loading.isShowing());
        assertTrue(ShadowDialog.getLatestDialog() instanceof RateUsDialog);
        assertTrue(MyApplication.isRateMeShown());
    }

    @Test
    public void rateChoices() {
        HomeActivity home = start();
        seconds(15);
        Dialog rate = ShadowDialog.getLatestDialog();
        click(rate, R.id.remindLaterTx);
        assertFalse(rate.isShowing());
        assertFalse(MyApplication.isRateMeShown());

        // Called directly to show the prompt again without waiting for another loading dialog.
        home.onLoadingComplete();
        Dialog again = ShadowDialog.getLatestDialog();
        assertNotSame(rate, again);
        click(again, R.id.noThanks);
        assertTrue(MyApplication.isRateMeShown());
        home.onLoadingComplete();
        // With the flag set, onLoadingComplete shows nothing, so the latest dialog is unchanged.
        assertSame(again, ShadowDialog.getLatestDialog());
        assertEquals(null, nextStarted(home));

        // Cleared by hand so the third prompt can test the vote button.
        MyApplication.setRateMeShown(false);
        home.onLoadingComplete();
        click(ShadowDialog.getLatestDialog(), R.id.voteNowTx);
        Intent store = nextStarted(home);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(STORE, store.getDataString());
    }

    @Test
    public void shareChoices() {
        HomeActivity home = start();
        View shareButton = home.findViewById(R.id.share);
        shareButton.performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share instanceof ShareAppDialog);
        // Hidden while loading is still running; after the 15 seconds below it shows and opens the
        // store.
        assertEquals(View.GONE, share.findViewById(R.id.vote_us).getVisibility());
        click(share, R.id.facebook);
        assertFalse(share.isShowing());
        Intent web = nextStarted(home);
        assertEquals(WebviewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://www.facebook.com/sharer/sharer.php?u=" + LINK, web.getStringExtra("bundleKeyUrl"));
        // Comes from the R.string.facebook resource.
        assertEquals("Facebook", web.getStringExtra("bundleKeyTitle"));

        shareButton.performClick();
        click(ShadowDialog.getLatestDialog(), R.id.twitter);
        web = nextStarted(home);
        assertEquals("https://twitter.com/intent/tweet?url=" + LINK, web.getStringExtra("bundleKeyUrl"));
        assertEquals("Twitter", web.getStringExtra("bundleKeyTitle"));

        shareButton.performClick();
        click(ShadowDialog.getLatestDialog(), R.id.cancel);
        // Cancel only closes the dialog and starts nothing.
        assertEquals(null, nextStarted(home));

        seconds(15);
        shareButton.performClick();
        share = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, share.findViewById(R.id.vote_us).getVisibility());
        click(share, R.id.vote_us);
        assertEquals(STORE, nextStarted(home).getDataString());
    }
}
