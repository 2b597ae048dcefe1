/*
 * Shows a custom-themed dialog whose circular progress bar fills on a fixed timer, then closes
 * itself and notifies a listener. The timer is built with the dialog, started in onCreate and
 * cancelled in onStop, so the listener runs only if the dialog stays up for the whole countdown.
 */
package com.quanetia.app.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;

import com.quanetia.app.R;
import com.quanetia.app.ui.RateTextCircularProgressBar;

public class LoadingDialog extends Dialog {

    private int progCount = 0;
    private RateTextCircularProgressBar progress;
    private LoadingCompleteListener listener;
	
	public LoadingDialog(Context context, LoadingCompleteListener listener) {
		super(context,R.style.Theme_Custom);
        this.listener = listener;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_loading);
        
        progress = (RateTextCircularProgressBar) findViewById(R.id.rate_progress_bar);
        progress.setMax(100);
        
        progress.clearAnimation();
        progress.getCircularProgressBar().setCircleWidth(10f);
        progress.setProgress(progCount);
        progressTimer.start();
	}

    /** Stops the timer when the dialog is dismissed or cancelled, so a cancelled load never completes. */
    @Override
    protected void onStop() {
        progressTimer.cancel();
    }
    
    /**
     * Runs 15 seconds with a tick each second; each tick shows progCount before adding 10, so the
     * bar reads 0, 10, 20 in turn.
     */
    CountDownTimer progressTimer = new CountDownTimer(15000, 1000) {
        
        @Override
        public void onTick(long millisUntilFinished) {
            progress.setProgress(progCount);
            progCount = progCount + 10;
        }
        
        @Override
        public void onFinish() {
            // Dismiss comes before the callback, so the dialog is gone when the listener runs; the
            // listener must be non-null.
            LoadingDialog.this.dismiss();
            listener.onLoadingComplete();
        }
    };
}
