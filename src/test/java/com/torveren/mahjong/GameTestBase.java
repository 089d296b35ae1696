/*
 * Lets game tests start MainActivity under Robolectric and act as a player. resetStatics puts the
 * static game config and recorded ad calls back to defaults before each test, start builds the
 * activity and advances the main looper, and touch, tap and drag turn stage coordinates into
 * MotionEvents on the content view. The get helper reads private fields, static or not, so tests
 * can inspect screens without accessors. Time moves only when idle is called, so each gesture
 * helper idles to let frames handle its events.
 */
package com.torveren.mahjong;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.aigame.ad.AdSdk;
import com.aigame.ad.stat.AdStatBase;
import com.aigame.debuglog.Logger;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.torveren.mahjong.config.GameConfig;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;

import app.game.GameApp;

/** Starts the program as a player does and touches its view. */
public abstract class GameTestBase {
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;
    protected GameApp game;

    @Before
    public void resetStatics() {
        // These statics outlive a test within the JVM; settings null means the game data is not
        // loaded yet.
        GameConfig.settings = null;
        GameConfig.helpStep = -1;
        GameConfig.mode = 1;
        GameConfig.stage = 1;
        GameConfig.stageCleared = false;
        AdSdk.calls.clear();
        AdStatBase.calls.clear();
        Logger.setTestMode(false);
    }

    /** Builds MainActivity and runs its frames until the main menu shows. */
    protected void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        game = get(activity, "game");
        idle(5100);
    }

    protected void idle(long millis) {
        // Advances the paused main looper's clock by the given time and runs every task that falls
        // due in it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The loaded sound effect musics/NAME.ogg. */
    protected Sound sound(String name) {
        AssetManager assets = get(game, "assetManager");
        return assets.get("musics/" + name + ".ogg", Sound.class);
    }

    protected SharedPreferences prefs() {
        return activity.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    @SuppressWarnings("unchecked")
    protected static <T> T get(Object target, String name) {
        try {
            // A Class target reads a static field of that class, as in get(SoundManager.class,
            // "bgMusic"); any other target reads an instance field, searching superclasses when
            // the runtime class does not declare it.
            boolean isStatic = target instanceof Class;
            Class<?> type = isStatic ? (Class<?>) target : target.getClass();
            while (true) {
                try {
                    Field field = type.getDeclaredField(name);
                    field.setAccessible(true);
                    return (T) field.get(isStatic ? null : target);
                } catch (NoSuchFieldException e) {
                    type = type.getSuperclass();
                    // No class in the chain has the field, so the lookup error turns into an
                    // AssertionError that fails the test.
                    if (type == null) throw e;
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The actor's centre in stage coordinates. */
    protected static float[] centre(Actor actor) {
        // Half the scaled size plus the x and y of the actor and of each parent; e.g. a 100-wide
        // actor at scale 1 and x 10 inside a group at x -480 gives 50 + 10 - 480 = -420.
        float x = actor.width * actor.scaleX / 2, y = actor.height * actor.scaleY / 2;
        for (Actor a = actor; a != null; a = a.parent) {
            x += a.x;
            y += a.y;
        }
        return new float[]{x, y};
    }

    protected void touch(int action, float stageX, float stageY) {
        View view = activity.findViewById(android.R.id.content);
        // Stage space is 480 by 800 with y pointing up while screen y runs down, so y is scaled
        // and then flipped: on a 1600-high screen, stage y 60 lands at 1600 - 120 = 1480.
        float screenY = Gdx.graphics.height - stageY * Gdx.graphics.height / 800f;
        float screenX = stageX * Gdx.graphics.width / 480f;
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, screenX, screenY, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Touches the actor's centre and lets a frame run. */
    protected void tap(Actor actor) {
        float[] c = centre(actor);
        touch(MotionEvent.ACTION_DOWN, c[0], c[1]);
        touch(MotionEvent.ACTION_UP, c[0], c[1]);
        idle(20);
    }

    /** Drags from the actor's centre by dx stage units over the given time, then lifts. */
    protected void drag(Actor actor, float dx, long millis) {
        float[] c = centre(actor);
        touch(MotionEvent.ACTION_DOWN, c[0], c[1]);
        // E.g. dx -60 over 200 ms: down, 100 ms, move 30 left, 100 ms, move 60 left, and lift at
        // once.
        idle(millis / 2);
        touch(MotionEvent.ACTION_MOVE, c[0] + dx / 2, c[1]);
        idle(millis / 2);
        touch(MotionEvent.ACTION_MOVE, c[0] + dx, c[1]);
        touch(MotionEvent.ACTION_UP, c[0] + dx, c[1]);
        idle(20);
    }
}
