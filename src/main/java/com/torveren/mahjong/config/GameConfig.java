/*
 * Holds mutable static state shared across the game: the activity, the current mode, stage and
 * score, the tile and layout sizes, the pause, vibrate and cleared flags, the help step, and an X
 * and Y margin pair for each difficulty.
 */
package com.torveren.mahjong.config;

import android.app.Activity;

import java.util.HashMap;

public class GameConfig {
    private static final String dataName = "GameData";

    public static final int MAX_COUNT = 50;

    /**
     * The in-game help: 1 and 2 while its two dialogs show, -1 otherwise.
     * MainActivity.onBackPressed treats -1 like any step other than 1 or 2.
     */
    public static int helpStep = -1;

    /**
     * Nothing in this class creates the map, so settings stays null until code elsewhere assigns
     * it.
     */
    public static HashMap<String, String> settings;
    public static int mode = 1;
    public static int stage = 1;
    public static int score = 0;

    public static float topboardHeight;
    public static float backButtonHeight;
    /**
     * Tile width and height start at 0 and stay 0 until they are assigned.
     */
    public static float tileWidth = 0;
    public static float tileHeight = 0;

    public static boolean stageCleared = false;
    public static boolean vibrateOn = true;

    public static Activity activity;

    public static boolean paused = false;

    public static float easyMarginX = 1.2f;
    public static float easyMarginY = 1.2f;
    public static float mediumMarginX = 3.0f;
    public static float mediumMarginY = 3.2f;
    public static float hardMarginX = 5.0f;
    public static float hardMarginY = 5.0f;

    public static float extremeMarginX = 0.9f;
    public static float extremeMarginY = 1.2f;
}
