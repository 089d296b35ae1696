// Stand-in for the ad SDK's pinned-background manager, which is not rebuilt: it records and logs
// what it is asked and shows nothing.
package com.aigame.pinbgack;

import android.content.Context;
import android.util.Log;

public class PinBackgroundManager {
    private static final PinBackgroundManager INSTANCE = new PinBackgroundManager();
    public int shows;

    public static PinBackgroundManager getInstance() {
        return INSTANCE;
    }

    public void show(Context context) {
        shows++;
        Log.i("PinBackground", "show");
    }
}
