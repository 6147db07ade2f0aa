/*
 * Static helpers that read and write typed values in one private SharedPreferences file, named by
 * NEWS_ADS_PREFERENCES, using the public String constants as keys. Each call opens the file afresh
 * through the given Context, so callers share nothing but the file itself. Writes use apply, which
 * saves asynchronously, except putBooleanValue, which uses commit and blocks until the write
 * finishes. When a key is missing, reads return fixed defaults: -1 for int, 0 for long and float,
 * null for String and false for boolean.
 */
package com.norralix.pdfscannerfree.camscanner.ads.util;

import android.content.Context;
import android.content.SharedPreferences;

public class MyPreferenceHelperAds {
    /**
     * These are key names. AlarmRelaxReceiver sets the notifi* keys to true after it posts the
     * matching notification. The fields are not final, so reassigning one changes the key that
     * every caller uses.
     */
    public static String checkClickPay = "clickpayy";
    public static String PAY = "NO_PAYMENT";
    public static String checkReminder = "checkReminder";
    public static String notifiSuccess = "notifiSuccess";
    public static String use_trial = "use_trial";
    public static String screen_first = "screen_first";
    public static String share_first = "share_first";

    public static String ClickRate = "ClickRate";
    public static String RateSuccess = "RateSuccess";
    public static String Click_Key = "Click_Key";
    public static String Click_Share = "Click_Share";

    public static String mainSub = "mainSub";
    public static String sub_click = "sub_click";
    public static String notifiSale = "notifiSale";
    public static String notifiTake = "notifiTake";
    public static String notifiSub = "notifiSub";
    public static String notifiFirst = "notifiFirst";
    public static String notifiThank = "notifiThank";


    /**
     * getInt/setInt and the float and String pairs only forward to the *Value methods, so both
     * forms read and write the same entries.
     */
    public static int getInt(String key, Context context) {
        return getIntValue(key, context);
    }

    public static void setInt(String key, int value, Context context) {
        putIntValue(key, value, context);
    }

    public static float getFloat(String key, Context context) {
        return getFloatValue(key, context);
    }

    public static void setFloat(String key, float value, Context context) {
        putFloatValue(key, value, context);
    }

    public static String getString(String key, Context context) {
        return getStringValue(key, context);
    }

    /**
     * Unlike the other setters, this one takes the Context first.
     */
    public static void setString(Context context, String key, String value) {
        putStringValue(key, value, context);
    }

    public static void putStringValue(String key, String value, Context context) {
        SharedPreferences sps = context.getSharedPreferences(NEWS_ADS_PREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor spe = sps.edit();
        spe.putString(key, value);
        spe.apply();
    }

    /**
     * Does the same as putBooleanValue but saves with apply, so the value may not be on disk when
     * the call returns.
     */
    public static void putBoolean(String key, boolean value, Context context) {
        SharedPreferences sps = context.getSharedPreferences(NEWS_ADS_PREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor spe = sps.edit();
        spe.putBoolean(key, value);
        spe.apply();
    }


    /**
     * putFloat unboxes the Float, so a null value throws NullPointerException.
     */
    public static void putFloatValue(String key, Float value, Context context) {
        SharedPreferences sps = context.getSharedPreferences(NEWS_ADS_PREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor spe = sps.edit();
        spe.putFloat(key, value);
        spe.apply();
    }

    public static void putLongValue(String key, long value, Context context) {
        SharedPreferences sps = context.getSharedPreferences(NEWS_ADS_PREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor spe = sps.edit();
        spe.putLong(key, value);
        spe.apply();
    }

    public static Long getLongValue(String key, Context context) {
        SharedPreferences sps = context.getSharedPreferences(NEWS_ADS_PREFERENCES, Context.MODE_PRIVATE);
        return sps.getLong(key, (long) 0);
    }

    public static void putIntValue(String key, int value, Context context) {
        SharedPreferences sps = context.getSharedPreferences(NEWS_ADS_PREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor spe = sps.edit();

        spe.putInt(key, value);
        spe.apply();
    }

    /**
     * commit writes synchronously. A null Boolean throws NullPointerException when it is unboxed.
     */
    public static void putBooleanValue(String key, Boolean value, Context context) {
        SharedPreferences sps = context.getSharedPreferences(NEWS_ADS_PREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor spe = sps.edit();
        spe.putBoolean(key, value);
        spe.commit();
    }

    public static boolean getBooleanValue(String key, Context context) {
        SharedPreferences sps = context.getSharedPreferences(NEWS_ADS_PREFERENCES, Context.MODE_PRIVATE);
        return sps.getBoolean(key, false);
    }

    public static String getStringValue(String key, Context context) {
        SharedPreferences sps = context.getSharedPreferences(NEWS_ADS_PREFERENCES, Context.MODE_PRIVATE);
        return sps.getString(key, null);
    }

    public static Float getFloatValue(String key, Context context) {
        SharedPreferences sps = context.getSharedPreferences(NEWS_ADS_PREFERENCES, Context.MODE_PRIVATE);
        return sps.getFloat(key, 0);
    }

    /**
     * Missing keys read as -1, which tells an unset key apart from a stored 0 unless -1 itself was
     * stored.
     */
    public static int getIntValue(String key, Context context) {
        SharedPreferences sps = context.getSharedPreferences(NEWS_ADS_PREFERENCES, Context.MODE_PRIVATE);
        return sps.getInt(key, -1);
    }


    private static final String NEWS_ADS_PREFERENCES = "video_recover";


}
