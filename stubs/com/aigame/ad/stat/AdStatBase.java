// Stand-in for the ad SDK's statistics base, which is not rebuilt: it records and logs what it is
// asked and shows no ad.
package com.aigame.ad.stat;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class AdStatBase {
    public static final List<String> calls = new ArrayList<String>();

    private static void record(String call) {
        calls.add(call);
        Log.i("AdStatBase", call);
    }

    public static void init(Context context) {
        record("init");
    }

    public static void show(Context context) {
        record("show");
    }

    public static void logEvent(Context context) {
        record("logEvent");
    }
}
