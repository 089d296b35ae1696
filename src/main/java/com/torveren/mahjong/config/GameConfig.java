package com.torveren.mahjong.config;

import android.app.Activity;

import java.util.HashMap;

public class GameConfig {
    private static final String dataName = "GameData";

    public static final int MAX_COUNT = 50;

    /**
     * This stays -1 until a level is assigned. MainActivity.onBackPressed treats -1 like any level
     * other than 1 or 2.
     */
    public static int currentLevel = -1;

    public static HashMap<String, String> settings;
    public static int mode = 1;
    public static int stage = 1;
    public static int score = 0;

    public static float widthScale;
    public static float heightScale;
    public static float offsetX = 0;
    public static float offsetY = 0;

    public static boolean soundOn = false;
    public static boolean vibrateOn = true;

    /**
     * Set in MainActivity.onCreate and null before then. It is shared static state, so the latest
     * activity to be created overwrites it.
     */
    public static Activity activity;

    public static boolean paused = false;

    public static float idleDuration = 1.2f;
    public static float moveDuration = 1.2f;
    public static float fadeDuration = 3.0f;
    public static float dropDuration = 3.2f;
    public static float shakeDuration = 5.0f;
    public static float flipDuration = 5.0f;

    public static float dimAlpha = 0.9f;
    public static float zoomFactor = 1.2f;
}
