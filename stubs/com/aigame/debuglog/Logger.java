// Stand-in for the SDK's debug logger: logs to android.util.Log while enabled. Test mode is off
// unless a test turns it on.
package com.aigame.debuglog;

import android.util.Log;

public class Logger {
    private static volatile boolean enabled = true;
    private static boolean testMode;

    public static void log(String tag, String msg) {
        if (enabled) Log.d(tag, msg);
    }

    public static void setEnabled(boolean enabled) {
        Logger.enabled = enabled;
    }

    public static void init() {
        log("Logger", "init");
    }

    public static boolean isTestMode() {
        return testMode;
    }

    public static void setTestMode(boolean testMode) {
        Logger.testMode = testMode;
    }
}
