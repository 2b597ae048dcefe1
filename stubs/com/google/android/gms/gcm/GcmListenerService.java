/*
 * Stand-in for Google Cloud Messaging's GcmListenerService, which can't be had here: a plain
 * Service that hands each intent it is started with to onMessageReceived, the "from" extra and
 * the intent's extras as the message data, as the push service delivers a message.
 */
package com.google.android.gms.gcm;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.Bundle;

public abstract class GcmListenerService extends Service {

    public abstract void onMessageReceived(String from, Bundle data);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        onMessageReceived(intent.getStringExtra("from"), intent.getExtras());
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
