/*
 * Presents a rate prompt with three text options, each of which closes the dialog and reports a
 * fixed numeric code to the listener given at construction. The codes 4, 5 and 6 differ from the 1
 * to 3 sent by the share dialog, so one listener could tell the two dialogs apart.
 */
package com.quanetia.app.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quanetia.app.R;

public class RateUsDialog extends Dialog {

    private RateMeListener listener;

    public RateUsDialog(Context context, RateMeListener listener) {
        super(context,R.style.Theme_Custom);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_rateus);

        TextView voteNowTxt = (TextView)findViewById(R.id.voteNowTx);
        TextView remindTx = (TextView)findViewById(R.id.remindLaterTx);
        TextView nothanksTx = (TextView)findViewById(R.id.noThanks);

        // Vote now reports 4, remind later 5, no thanks 6; every handler dismisses first, so the
        // listener can open another screen without this dialog on top.
        voteNowTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onRateMeOptionClick(4);
            }
        });

        remindTx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onRateMeOptionClick(5);
            }
        });

        nothanksTx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onRateMeOptionClick(6);
            }
        });
    }

}
