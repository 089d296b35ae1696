/*
 * Hosts the libGDX game: onCreate keeps the screen on, stores itself in GameConfig.activity,
 * initialises DisplayConfig, builds GameApp, passes it to initialize, then starts the ad services.
 * The back button steps screens backward toward the main menu. From the main menu, tryExit sets
 * the exiting flag and shows the quit screen, and scheduleReset posts a WHAT_RESET message that
 * clears the flag and returns to the main menu.
 */
package com.torveren.mahjong;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;

import com.aigame.ad.stat.AdStatBase;
import com.aigame.engine.DisplayConfig;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.torveren.mahjong.config.GameConfig;

import app.ads.AdHelper;
import app.ads.PinBackgroundAds;
import app.game.GameApp;

public class MainActivity extends AndroidApplication {

    public static final int WHAT_RESET = 1;

    private GameApp game;
    /**
     * Only enterExitState sets this and only the WHAT_RESET handler clears it, so while it is true
     * tryExit does nothing.
     */
    private boolean exiting = false;
    private MainActivity activity;

    /**
     * WHAT_RESET messages clear the exiting flag and return to the main menu.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == WHAT_RESET) {
                exiting = false;
                game.setScreen(game.mainMenuScreen);
            }
        }
    };

    private void initServices() {
        PinBackgroundAds.showPinBackground(activity);
        AdStatBase.init(activity);
        AdHelper.showInterstitial(activity);
    }

    private void enterExitState() {
        exiting = true;
        game.setScreen(game.quitScreen);
    }

    public void tryExit() {
        if (!exiting) {
            enterExitState();
        }
    }

    public void scheduleReset() {
        // The reset runs through the handler about 5 ms later rather than inside this call.
        handler.sendEmptyMessageDelayed(WHAT_RESET, 5);
    }

    @Override
    public void onBackPressed() {
        // game stays null until onCreate builds it, so back presses before that are ignored.
        if (game == null) {
            return;
        }
        if (game.isGameScreenShown()) {
            // On help steps 1 and 2 a back press from the game screen does nothing. Other steps,
            // including the initial -1, show the pause dialog.
            int helpStep = GameConfig.helpStep;
            if (helpStep != 1 && helpStep != 2) {
                game.showPauseDialog();
            }
        } else if (game.isMainMenuScreenShown()) {
            tryExit();
        } else if (game.isSettingsScreenShown()) {
            game.setScreen(game.mainMenuScreen);
        } else if (game.isHelpScreenShown()) {
            game.setScreen(game.mainMenuScreen);
        } else if (game.isModeSelectScreenShown()) {
            game.setScreen(game.mainMenuScreen);
        } else if (game.isStageSelectScreenShown()) {
            game.setScreen(game.modeSelectScreen);
        } else if (game.isStartScreenShown()) {
            game.setScreen(game.stageSelectScreen);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // initServices passes this field to the ad calls, so it must be assigned before
        // initServices runs at the end of onCreate.
        activity = this;
        GameConfig.activity = activity;
        DisplayConfig.init(this);
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        config.r = true;
        game = new GameApp(this);
        initialize(game, config);
        initServices();
    }
}
