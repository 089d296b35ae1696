/*
 * Starts the game and checks the static state that startup leaves behind: the app-open ad
 * settings, the recorded application, the background manager's show count and the ordered calls
 * made on the ad classes. A second test checks that test mode changes the ad unit the application
 * returns.
 */
package com.torveren.mahjong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.aigame.ad.AdSdk;
import com.aigame.ad.stat.AdStatBase;
import com.aigame.debuglog.Logger;
import com.aigame.gameadmob.AppOpenApplication;
import com.aigame.pinbgack.PinBackgroundManager;
import com.aigame.pinbgack.params.ParamsConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import app.ads.AdConfig;
import startup.ApplicationInit;

@RunWith(RobolectricTestRunner.class)
public class AdsTest extends GameTestBase {

    /** The Application is built before @Before runs, so test mode must not leak into the next test. */
    @After
    public void testModeOff() {
        Logger.setTestMode(false);
    }

    @Test
    public void startWiresAppOpenAdAndActivityAds() {
        // The singleton's counter is not reset between tests, so it is read before start and only
        // the one show added by start is asserted.
        int shows = PinBackgroundManager.getInstance().shows;
        start();
        assertTrue(AppOpenApplication.adEnabled);
        assertEquals(4, AppOpenApplication.adExpiryHours);
        assertEquals("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", AppOpenApplication.adUnitId);
        assertSame(RuntimeEnvironment.getApplication(), ApplicationInit.application);
        assertTrue(ParamsConfig.enabled);
        assertEquals(shows + 1, PinBackgroundManager.getInstance().shows);
        assertEquals(Arrays.asList("init"), AdStatBase.calls);
        // resetStatics clears both call lists, so they hold only startup's calls, in order: init
        // with the interstitial unit, then setVisible.
        assertEquals(Arrays.asList("init " + AdConfig.interstitialUnitId, "setVisible true"), AdSdk.calls);
    }

    @Test
    public void testModeGivesTestAdUnit() {
        // Set after the application was built, so the assertion shows that getAdUnitId checks test
        // mode on each call.
        Logger.setTestMode(true);
        MahjongApplication app = (MahjongApplication) RuntimeEnvironment.getApplication();
        assertEquals("ca-app-pub-3940256099942544/3419835294", app.getAdUnitId());
    }
}
