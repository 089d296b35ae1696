// Stand-in for the ad SDK's app-open-ad Application, which is not rebuilt: onCreate reads the
// subclass's settings, keeps and logs them, and shows no ad.
package com.aigame.gameadmob;

import android.app.Application;
import android.util.Log;

public abstract class AppOpenApplication extends Application {
    public static boolean adEnabled;
    public static String adUnitId;
    public static long adExpiryHours;

    public abstract boolean isAppOpenAdEnabled();

    public abstract String getAdUnitId();

    public abstract long getAdExpiryHours();

    @Override
    public void onCreate() {
        super.onCreate();
        adEnabled = isAppOpenAdEnabled();
        adUnitId = getAdUnitId();
        adExpiryHours = getAdExpiryHours();
        Log.i("AppOpenAd", "enabled " + adEnabled + " unit " + adUnitId + " expiry " + adExpiryHours + "h");
    }
}
