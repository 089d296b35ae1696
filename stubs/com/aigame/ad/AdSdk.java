// Stand-in for the ad SDK, which is not rebuilt: it records and logs what it is asked and shows
// no ad.
package com.aigame.ad;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class AdSdk {
    public static final List<String> calls = new ArrayList<String>();

    private static void record(String call) {
        calls.add(call);
        Log.i("AdSdk", call);
    }

    public static void init(Activity activity, boolean debug, String interstitialId, String bannerId,
                            String nativeId, int count) {
        record("init " + interstitialId);
    }

    public static void setVisible(Activity activity, boolean visible) {
        record("setVisible " + visible);
    }
}
