/*
 * Handles an incoming push by unpacking its payload into MyApplication's stored push fields, then
 * either brings HomeActivity forward when this app's task is on top or posts a notification. Award
 * pushes and all other pushes go through separate setter families, so the opened screen can read
 * whichever set applies. MyApplication.setIsNotify(true) is set on every message before either
 * path runs.
 */
package com.quanetia.app.GCM;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.v4.app.NotificationCompat;

import com.google.android.gms.gcm.GcmListenerService;
import com.quanetia.app.HomeActivity;
import com.quanetia.app.R;
import com.quanetia.app.constants.MyApplication;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class MyGcmListenerService extends GcmListenerService {

    private static final String TAG = "MyGcmListenerService";
    @Override
    public void onMessageReceived(String from, Bundle data) {
        System.out.println("Push: "+data);

        // Stay empty when the bundle has no data key or parsing fails; the notification then shows
        // an empty message.
        String message = "";
        String push_type ="";
        if(data.containsKey("data"))
        {
            try
            {
                // The data value is a JSON string whose own data field is again a JSON string, so
                // it is parsed twice; for example {"data":"{\"push_type\":\"Award\"}"} yields jo
                // with push_type Award.
                JSONObject dataJson = new JSONObject(data.getString("data"));
                JSONObject jo = new JSONObject(dataJson.getString("data"));

                if(jo.has("push_type")){

                    push_type =jo.getString("push_type");
                    MyApplication.setPushType(push_type);
                }

                // Matched ignoring case; a missing push_type stays empty and falls to the normal
                // branch. Only award pushes store award title, award and schema.
                if(push_type.equalsIgnoreCase("Award"))
                {
                    MyApplication.setPushType(push_type);

                    if(data.containsKey("message"))
                    {
                        message = data.getString("message");
                        MyApplication.setPushMessage(message);
                    }

                    if(jo.has("web_url")){
                        MyApplication.setPushWebUrl(jo.getString("web_url"));
                    }

                    if(jo.has("push_id")){
                        MyApplication.setPushId(jo.getString("push_id"));
                    }
                    if(jo.has("image_url")){
                        MyApplication.setPushImageUrl(jo.getString("image_url"));
                    }

                    if(jo.has("award_title")){
                        MyApplication.setPushAwardTitle(jo.getString("award_title"));
                    }
                    if(jo.has("push_award")){
                        MyApplication.setPushAward(jo.getString("push_award"));
                    }
                    if(jo.has("schema")){
                        MyApplication.setPushSchema(jo.getString("schema"));
                    }
                }
                else{
                    MyApplication.setNormalPushType(push_type);

                    if(data.containsKey("message")){
                        message = data.getString("message");
                        MyApplication.setNormalPushMessage(message);
                    }

                    if(jo.has("web_url")){
                        MyApplication.setNormalPushWebUrl(jo.getString("web_url"));
                    }

                    if(jo.has("push_id")){
                        MyApplication.setNormalPushId(jo.getString("push_id"));
                    }
                    if(jo.has("image_url")){
                        MyApplication.setNormalPushImageUrl(jo.getString("image_url"));
                    }
                }
            }
            catch (JSONException e){
                e.printStackTrace();
            }
        }



        // Foreground check: the package of the top activity in the first running task is compared
        // with this app's package; an empty task list gives an empty name and counts as not found.
        ActivityManager am = (ActivityManager) getApplicationContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        List< ActivityManager.RunningTaskInfo > taskInfo = am.getRunningTasks(Integer.MAX_VALUE);
        String activityName = taskInfo.isEmpty() ? "" : taskInfo.get(0).topActivity.getPackageName();
        boolean isActivityFound = false;

        if (activityName
                .equalsIgnoreCase(getApplicationContext().getPackageName())) {
            isActivityFound = true;
        }

        MyApplication.setIsNotify(true);
        /**
         * In some cases it may be useful to show a notification indicating to the user
         * that a message was received.
         */
        if (isActivityFound) {
            // NEW_TASK is needed to start from a service; CLEAR_TOP with SINGLE_TOP reuses an
            // existing HomeActivity and clears activities above it instead of stacking a new one.
            Intent intent = new Intent(this, HomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        else{
            // Always id 1, so a newer push replaces the previous notification rather than adding
            // another.
            showNotification(message, 1);
        }
    }


    /**
     * Posts an auto-cancelling notification that opens HomeActivity when tapped, with default
     * sound, lights and vibration, and wakes the screen if it is off.
     */
    public void showNotification(String message, int notifyId){

        Intent intent = new Intent(this, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(getResources().getString(R.string.app_name))
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setContentText(message);

        // FLAG_CANCEL_CURRENT with request code 0 replaces any earlier pending intent, so only the
        // latest notification's intent stays live.
        PendingIntent pIntent = PendingIntent.getActivity(this, 0, intent,PendingIntent.FLAG_CANCEL_CURRENT);
        mBuilder.setContentIntent(pIntent);
        Notification notification = mBuilder.build();
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        notification.defaults |= Notification.DEFAULT_SOUND;
        notification.defaults |= Notification.DEFAULT_LIGHTS;
        // Vibrate if vibrate is enabled
        notification.defaults |= Notification.DEFAULT_VIBRATE;
        notificationManager.notify(notifyId, notification);
        PowerManager pm = (PowerManager)getSystemService(Context.POWER_SERVICE);
        boolean isScreenOn = pm.isScreenOn();
        // Only when the screen is off, a wake lock with ACQUIRE_CAUSES_WAKEUP switches it on; the
        // lock has a 10-second timeout and is released straight after acquiring.
        if(isScreenOn==false)
        {
            PowerManager.WakeLock wl = pm.newWakeLock((PowerManager.SCREEN_DIM_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE),"MyLock");
            wl.acquire(10000);
            wl.release();
        }
    }
}
