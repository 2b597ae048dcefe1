/*
 * Receives the code of the option picked in the share dialog.
 */
package com.quanetia.app.Dialog;

public interface ShareClickListener {
    public void shareClicked(int type);
}
