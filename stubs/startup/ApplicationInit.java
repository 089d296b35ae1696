// Stand-in for the ad SDK's start-up hook, which is not rebuilt: it records and logs the call.
package startup;

import android.app.Application;
import android.util.Log;

public class ApplicationInit {
    public static Application application;

    public static void setup(Application app, boolean flag) {
        application = app;
        Log.i("ApplicationInit", "setup " + flag);
    }
}
