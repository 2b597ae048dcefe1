/*
 * Stacks a CircularProgressBar filling the frame with a centred TextView over it. Every setMax or
 * setProgress passes the value to the bar, then rewrites the text from the bar's clamped fields.
 */
package com.quanetia.app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A CircularProgressBar with the rate, the progress as a percentage of max, written in its middle.
 */
public class RateTextCircularProgressBar extends FrameLayout {

    private final CircularProgressBar bar;
    private final TextView rateText;

    public RateTextCircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        bar = new CircularProgressBar(context, null);
        rateText = new TextView(context);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Added second so it draws over the bar; the tests find it as child 1.
        addView(rateText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setMax(int max) {
        bar.setMax(max);
        showRate();
    }

    public void setProgress(int progress) {
        bar.setProgress(progress);
        showRate();
    }

    public CircularProgressBar getCircularProgressBar() {
        return bar;
    }

    private void showRate() {
        // Integer division truncates: progress 7 of 30 gives 700 / 30 = 23, shown as "23%".
        // Reading the bar's fields means the clamped progress is used.
        rateText.setText(bar.progress * 100 / bar.max + "%");
    }
}
