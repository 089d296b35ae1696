// Stand-in for the ad SDK's parameters switch, which is not rebuilt: it keeps and logs the value.
package com.aigame.pinbgack.params;

import android.util.Log;

public class ParamsConfig {
    public static boolean enabled;

    public static void setEnabled(boolean enabled) {
        ParamsConfig.enabled = enabled;
        Log.i("ParamsConfig", "setEnabled " + enabled);
    }
}
