/*
 * Presents share options and reports the choice to a listener as a code: 1 for the facebook view,
 * 2 for twitter, 3 for vote us. Every option dismisses the dialog before calling back; cancel only
 * dismisses and sends nothing.
 */
package com.quanetia.app.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quanetia.app.R;
import com.quanetia.app.constants.MyApplication;

public class ShareAppDialog extends Dialog {

    private ShareClickListener listener;
	
	public ShareAppDialog(Context context, ShareClickListener listener) {
		super(context,R.style.Theme_Custom);
        this.listener = listener;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_share);
		
		TextView fbShareTxt = (TextView)findViewById(R.id.facebook);
		TextView twitterTx = (TextView)findViewById(R.id.twitter);
        TextView voteUsTx = (TextView)findViewById(R.id.vote_us);
        // The vote-us option is made visible only when MyApplication reports the rate prompt as
        // shown; otherwise it keeps the visibility the layout gives it, and its click handler is
        // attached either way.
        if(MyApplication.isRateMeShown())
        {
            voteUsTx.setVisibility(View.VISIBLE);
        }
		TextView cancel = (TextView)findViewById(R.id.cancel);
		
		fbShareTxt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
                listener.shareClicked(1);
			}
		});
		
		twitterTx.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
                listener.shareClicked(2);
			}
		});

        voteUsTx.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
                listener.shareClicked(3);
			}
		});

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
	}
}
