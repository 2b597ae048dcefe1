/*
 * Receives the numeric code of the rate-prompt option the user picked.
 */
package com.quanetia.app.Dialog;

public interface RateMeListener {
    public void onRateMeOptionClick(int type);
}
