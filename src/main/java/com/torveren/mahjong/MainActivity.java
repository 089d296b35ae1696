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
    private boolean exiting = false;
    private MainActivity activity;

    /**
     * WHAT_RESET messages clear the exiting flag and return to the table screen.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == WHAT_RESET) {
                exiting = false;
                game.setScreen(game.tableScreen);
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
        game.setScreen(game.dialogScreen);
    }

    /**
     * While an exit is pending, more back presses do nothing until a reset clears the flag.
     */
    public void tryExit() {
        if (!exiting) {
            enterExitState();
        }
    }

    /**
     * Posts WHAT_RESET after 5 ms. Calling it more than once queues one reset per call.
     */
    public void scheduleReset() {
        handler.sendEmptyMessageDelayed(WHAT_RESET, 5);
    }

    @Override
    public void onBackPressed() {
        // Back presses that arrive before onCreate has built the game are ignored.
        if (game == null) {
            return;
        }
        if (game.isGameScreenShown()) {
            // On levels 1 and 2 a back press from the game screen does nothing. Other levels,
            // including the initial -1, restart the game.
            int level = GameConfig.currentLevel;
            if (level != 1 && level != 2) {
                game.startGame();
            }
        } else if (game.isTableScreenShown()) {
            tryExit();
        } else if (game.isMenuScreenShown()) {
            game.setScreen(game.tableScreen);
        } else if (game.isHelpScreenShown()) {
            game.setScreen(game.tableScreen);
        } else if (game.isSettingScreenShown()) {
            game.setScreen(game.tableScreen);
        } else if (game.isResultScreenShown()) {
            game.setScreen(game.settingScreen);
        } else if (game.isLoadingScreenShown()) {
            game.setScreen(game.resultScreen);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // This must be set before initServices, which reads the field, and before GameConfig
        // consumers read GameConfig.activity.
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
