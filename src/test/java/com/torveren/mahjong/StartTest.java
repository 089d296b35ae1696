/*
 * Builds MainActivity under Robolectric and follows its start-up. It checks the loading screen,
 * the screens built once partway through, and the switch to the main menu with looping music. It
 * also closes the activity before loading ends.
 */
package com.torveren.mahjong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.torveren.mahjong.screen.LoadingScreen;
import com.torveren.mahjong.screen.MainMenuScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.util.SoundManager;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends GameTestBase {

    @Test
    public void loadingScreenLeadsToMainMenuWithMusic() {
        // Builds the activity here rather than through start(), so the loading screen is seen
        // before any idling.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        game = get(activity, "game");
        assertTrue(game.getScreen() instanceof LoadingScreen);
        for (String key : new String[]{"themeEasy", "themeMedium", "themeHard", "themeExtreme"}) {
            // Every theme difficulty starts at 1 on first launch.
            assertEquals(1, prefs().getInt(key, 0));
        }
        idle(1500);
        assertTrue("screens are built at tick 2", game.gameScreen != null);
        MainMenuScreen menu = game.mainMenuScreen;
        // A second look 2 seconds later finds the same menu object and loading still showing; by
        // 5.1 seconds the main menu is up.
        idle(2000);
        assertSame("and only once", menu, game.mainMenuScreen);
        assertTrue("still loading before five ticks", game.isLoadingScreenShown());
        idle(1600);
        assertSame(game.mainMenuScreen, game.getScreen());
        Music music = get(SoundManager.class, "bgMusic");
        assertTrue(music.isPlaying());
        assertTrue(music.looping);
        assertEquals(480, Gdx.graphics.width);
        assertEquals(800, Gdx.graphics.height);
    }

    @Test
    public void closingWhileLoadingDisposesBeforeTheScreensExist() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        game = get(controller.get(), "game");
        // Destroying the activity during loading leaves mainMenuScreen null.
        controller.pause().stop().destroy();
        assertNull(game.mainMenuScreen);
    }
}
