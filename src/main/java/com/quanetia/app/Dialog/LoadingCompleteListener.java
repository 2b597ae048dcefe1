/*
 * Callback run once the loading dialog's countdown finishes and closes it.
 */
package com.quanetia.app.Dialog;

public interface LoadingCompleteListener {
    public void onLoadingComplete();
}
