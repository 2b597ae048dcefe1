/*
 * Callback for a remote call, receiving either an error object or result data.
 */
package com.quanetia.app.task;

public interface CompleteListener {
    void onRemoteErrorOccur(Object exception);
    void onRemoteCallComplete(Object resultData);
}
