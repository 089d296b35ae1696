/*
 * Application subclass that turns on app-open ads with a 4-hour expiry and returns one ad unit id
 * in test mode and another otherwise. On creation it enables ParamsConfig, runs
 * ApplicationInit.setup and disables Logger, in that order.
 */
package com.torveren.mahjong;

import com.aigame.debuglog.Logger;
import com.aigame.gameadmob.AppOpenApplication;
import com.aigame.pinbgack.params.ParamsConfig;

import startup.ApplicationInit;

public class MahjongApplication extends AppOpenApplication {

    @Override
    public boolean isAppOpenAdEnabled() {
        return true;
    }

    @Override
    public long getAdExpiryHours() {
        return 4;
    }

    @Override
    public String getAdUnitId() {
        return Logger.isTestMode() ? "ca-app-pub-3940256099942544/3419835294" : "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initSdk();
    }

    private void initSdk() {
        ParamsConfig.setEnabled(true);
        ApplicationInit.setup(this, true);
        Logger.setEnabled(false);
        // Logger.init runs on a new background thread, so onCreate returns without waiting for it,
        // and it starts only after Logger.setEnabled(false) has run.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Logger.init();
            }
        }).start();
    }
}
