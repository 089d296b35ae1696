/*
 * Checks the main menu's buttons, the settings toggles, the help screen and the back key,
 * including the quit dialog. Button presses are counted through plays of the loaded "button"
 * sound. The music and sound toggles are read back from the "musicon" and "soundon" preferences
 * and from SoundManager's static background music. Screens are compared by identity with the game
 * object's fields.
 */
package com.torveren.mahjong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.torveren.mahjong.screen.SettingsScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.util.SoundManager;

/** Main menu, settings, help, back key and quit. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest extends GameTestBase {

    private Music music() {
        // bgMusic is a static field of SoundManager, read through the Class form of get.
        Music music = get(SoundManager.class, "bgMusic");
        assertNotNull("background music never fetched", music);
        return music;
    }

    private void tapField(Object screen, String field) {
        tap(get(screen, field));
    }

    @Test
    public void mainMenuPlaySettingAndHelpOpenTheirScreens() {
        start();
        assertTrue("menu starts the music", music().isPlaying());
        Sound button = sound("button");
        // A stored mode page of 3 is set so the tap on play can be seen resetting it to 1 and
        // opening page 1.
        prefs().edit().putInt("themeCurrentPage", 3).commit();

        tapField(game.mainMenuScreen, "playImage");
        assertEquals(1, button.plays);
        assertEquals(1, prefs().getInt("themeCurrentPage", 0));
        assertSame(game.modeSelectScreen, game.getScreen());
        Group pages = get(game.modeSelectScreen, "pageGroup");
        assertEquals("mode select opens on page 1", 0, pages.x, 0.01);

        activity.onBackPressed();
        assertSame(game.mainMenuScreen, game.getScreen());
        tapField(game.mainMenuScreen, "settingImage");
        assertEquals(2, button.plays);
        assertSame(game.settingsScreen, game.getScreen());

        activity.onBackPressed();
        assertSame(game.mainMenuScreen, game.getScreen());
        tapField(game.mainMenuScreen, "helpImage");
        assertEquals(3, button.plays);
        assertSame(game.helpScreen, game.getScreen());
    }

    @Test
    public void settingsTogglesStoreMusicAndSoundAndRebuildFromThem() {
        start();
        Sound button = sound("button");
        tapField(game.mainMenuScreen, "settingImage");
        SettingsScreen settings = game.settingsScreen;
        // Index 0 is the music toggle and index 1 the sound toggle, each with an on and an off
        // image.
        Image[] on = get(settings, "onImages"), off = get(settings, "offImages");
        assertTrue("unset toggles show on", on[0].visible && on[1].visible);
        assertFalse(off[0].visible || off[1].visible);

        tap(on[0]);
        assertFalse(prefs().getBoolean("musicon", true));
        assertFalse(music().isPlaying());
        assertTrue(off[0].visible);
        assertFalse(on[0].visible);

        tap(on[1]);
        assertFalse(prefs().getBoolean("soundon", true));
        assertTrue(off[1].visible);
        int plays = button.plays;
        // Sound 1 is the button sound, as the matching count at the end shows; with sound off,
        // neither this call nor the back button's tap adds a play.
        SoundManager.playSound(1);
        tapField(settings, "backImage");
        assertEquals("no sound effect while sound is off", plays, button.plays);
        assertSame(game.mainMenuScreen, game.getScreen());
        assertFalse("the menu leaves music off", music().isPlaying());

        tapField(game.mainMenuScreen, "settingImage");
        // Read again after the screen is shown, since its images must now reflect the stored
        // toggles.
        on = get(settings, "onImages");
        off = get(settings, "offImages");
        assertTrue("rebuilt from stored toggles", off[0].visible && off[1].visible);
        assertFalse(on[0].visible || on[1].visible);

        tap(off[0]);
        assertTrue(prefs().getBoolean("musicon", false));
        assertTrue(music().isPlaying());
        assertTrue(on[0].visible);

        tap(off[1]);
        assertTrue(prefs().getBoolean("soundon", false));
        assertTrue(on[1].visible);
        plays = button.plays;
        SoundManager.playSound(1);
        assertEquals(plays + 1, button.plays);
    }

    @Test
    public void helpShowsItsImagesAndBackKeyLeaves() {
        start();
        tapField(game.mainMenuScreen, "helpImage");
        assertSame(game.helpScreen, game.getScreen());
        Stage stage = get(game.helpScreen, "stage");
        List<String> shown = new ArrayList<String>();
        for (Actor a : stage.getRoot().children) {
            shown.add(((TextureAtlas.AtlasRegion) ((Image) a).region).name);
        }
        // Every root child is cast to Image, so the help stage must hold exactly these three
        // regions, in this order.
        assertEquals(Arrays.asList("bg3", "helptt", "helpfont"), shown);
        activity.onBackPressed();
        assertSame(game.mainMenuScreen, game.getScreen());
    }

    @Test
    public void backKeyWalksBackAndQuitAsksOnceUntilAnswered() {
        start();
        tapField(game.mainMenuScreen, "playImage");
        tap(((Image[]) get(game.modeSelectScreen, "levelImages"))[0]);
        // On fresh preferences stage 1 is the new stage, so its image opens the start screen.
        tapField(game.stageSelectScreen, "newLevelImage");
        assertSame(game.startScreen, game.getScreen());

        activity.onBackPressed();
        assertSame("start screen -> stage select", game.stageSelectScreen, game.getScreen());
        activity.onBackPressed();
        assertSame("stage select -> mode select", game.modeSelectScreen, game.getScreen());
        activity.onBackPressed();
        assertSame(game.mainMenuScreen, game.getScreen());

        activity.onBackPressed();
        assertSame(game.quitScreen, game.getScreen());
        // The dialog's stage is kept to prove that a second back press while the dialog is up
        // builds no new dialog.
        Object dialogStage = get(game.quitScreen, "stage");
        activity.onBackPressed();
        idle(20);
        assertSame("a second back does nothing", dialogStage, get(game.quitScreen, "stage"));
        assertSame(game.quitScreen, game.getScreen());

        tapField(game.quitScreen, "quitNoImage");
        idle(20);
        assertSame(game.mainMenuScreen, game.getScreen());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertSame("answered: back asks again", game.quitScreen, game.getScreen());
        // A nonzero daygamecomplete is stored so the yes answer can be seen resetting it to 0 as
        // the activity finishes.
        prefs().edit().putInt("daygamecomplete", 4).commit();
        tapField(game.quitScreen, "quitYesImage");
        assertEquals(0, prefs().getInt("daygamecomplete", -1));
        assertTrue(activity.isFinishing());
    }
}
