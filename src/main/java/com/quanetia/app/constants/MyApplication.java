/*
 * Keeps the running Application in a static field so static helpers can read and write one
 * SharedPreferences file named "settings", one key per value. The values are an ad counter, an ads
 * flag, the rate-prompt flag, a notify flag and two sets of push fields, push* and normalPush*.
 * Every static accessor goes through prefs(), so onCreate must have run first; md5 is the only
 * instance method.
 */
package com.quanetia.app.constants;

import android.app.Application;
import android.content.SharedPreferences;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The app's Application. Every value is kept in one SharedPreferences file, one key per value.
 */
public class MyApplication extends Application {

    private static MyApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Must be set before any static accessor can work; until then instance is null and prefs()
        // throws.
        instance = this;
    }

    public static MyApplication getInstance() {
        return instance;
    }

    private static SharedPreferences prefs() {
        // Looked up on every call rather than cached; MODE_PRIVATE keeps the file to this app.
        return instance.getSharedPreferences("settings", MODE_PRIVATE);
    }

    private static void putString(String key, String value) {
        // apply() updates memory at once and writes to disk in the background, so a read straight
        // after sees the new value.
        prefs().edit().putString(key, value).apply();
    }

    private static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    /**
     * MD5 of the text as 32 lowercase hex digits, leading zeros kept.
     */
    public String md5(String text) {
        try {
            // getBytes() uses the platform's default charset, so non-ASCII text is hashed in that
            // encoding.
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes());
            // Signum 1 reads the 16 digest bytes as a positive number, and %032x pads to 32
            // digits, so a digest that begins with a zero byte still yields "00..." rather than 30
            // digits.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            // Wrapped as unchecked because every Java platform must provide MD5.
            throw new IllegalStateException(e);
        }
    }

    public static int getAdMobCount() {
        // Zero until the first save; tests write this same key spelling.
        return prefs().getInt("addmobCount", 0);
    }

    public static void saveAdMobCount(int count) {
        prefs().edit().putInt("addmobCount", count).apply();
    }

    public static boolean getAdsFlag() {
        // False until something stores true under "addsFlag".
        return prefs().getBoolean("addsFlag", false);
    }

    public static boolean isRateMeShown() {
        return prefs().getBoolean("rateMeShown", false);
    }

    public static void setRateMeShown(boolean shown) {
        putBoolean("rateMeShown", shown);
    }

    public static void setIsNotify(boolean notify) {
        putBoolean("isNotify", notify);
    }

    public static void setPushType(String value) {
        putString("pushType", value);
    }

    public static void setPushMessage(String value) {
        putString("pushMessage", value);
    }

    public static void setPushWebUrl(String value) {
        putString("pushWebUrl", value);
    }

    public static void setPushId(String value) {
        putString("pushId", value);
    }

    public static void setPushImageUrl(String value) {
        putString("pushImageUrl", value);
    }

    public static void setPushAwardTitle(String value) {
        putString("pushAwardTitle", value);
    }

    public static void setPushAward(String value) {
        putString("pushAward", value);
    }

    public static void setPushSchema(String value) {
        putString("pushSchema", value);
    }

    public static void setNormalPushType(String value) {
        putString("normalPushType", value);
    }

    public static void setNormalPushMessage(String value) {
        putString("normalPushMessage", value);
    }

    public static void setNormalPushWebUrl(String value) {
        putString("normalPushWebUrl", value);
    }

    public static void setNormalPushId(String value) {
        putString("normalPushId", value);
    }

    public static void setNormalPushImageUrl(String value) {
        putString("normalPushImageUrl", value);
    }
}
