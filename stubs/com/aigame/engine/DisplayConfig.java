// Stand-in for the engine SDK's display settings: the display's size in pixels.
package com.aigame.engine;

import android.app.Activity;
import android.util.DisplayMetrics;

public class DisplayConfig {
    public static int width;
    public static int height;

    public static void init(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        width = metrics.widthPixels;
        height = metrics.heightPixels;
    }
}
