package com.torveren.mahjong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.torveren.mahjong.screen.SettingsScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.util.SoundManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

/** J2 main menu, J3 settings, J4 help, J12 back key and quit. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest extends GameTestBase {

    private Music music() {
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
        prefs().edit().putInt("themeCurrentPage", 3).commit();

        tapField(game.tableScreen, "playImage");
        assertEquals(1, button.plays);
        assertEquals(1, prefs().getInt("themeCurrentPage", 0));
        assertSame(game.settingScreen, game.getScreen());
        Group pages = get(game.settingScreen, "pageGroup");
        assertEquals("mode select opens on page 1", 0, pages.x, 0.01);

        activity.onBackPressed();
        assertSame(game.tableScreen, game.getScreen());
        tapField(game.tableScreen, "settingImage");
        assertEquals(2, button.plays);
        assertSame(game.menuScreen, game.getScreen());

        activity.onBackPressed();
        assertSame(game.tableScreen, game.getScreen());
        tapField(game.tableScreen, "helpImage");
        assertEquals(3, button.plays);
        assertSame(game.helpScreen, game.getScreen());
    }

    @Test
    public void settingsTogglesStoreMusicAndSoundAndRebuildFromThem() {
        start();
        Sound button = sound("button");
        tapField(game.tableScreen, "settingImage");
        SettingsScreen settings = game.menuScreen;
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
        SoundManager.playSound(1);
        tapField(settings, "backImage");
        assertEquals("no sound effect while sound is off", plays, button.plays);
        assertSame(game.tableScreen, game.getScreen());
        assertFalse("the menu leaves music off", music().isPlaying());

        tapField(game.tableScreen, "settingImage");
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
        tapField(game.tableScreen, "helpImage");
        assertSame(game.helpScreen, game.getScreen());
        Stage stage = get(game.helpScreen, "stage");
        List<String> shown = new ArrayList<String>();
        for (Actor a : stage.getRoot().children) {
            shown.add(((TextureAtlas.AtlasRegion) ((Image) a).region).name);
        }
        assertEquals(Arrays.asList("bg3", "helptt", "helpfont"), shown);
        activity.onBackPressed();
        assertSame(game.tableScreen, game.getScreen());
    }

    @Test
    public void backKeyWalksBackAndQuitAsksOnceUntilAnswered() {
        start();
        tapField(game.tableScreen, "playImage");
        tap(((Image[]) get(game.settingScreen, "levelImages"))[0]);
        tapField(game.resultScreen, "newLevelImage");
        assertSame(game.loadingScreen, game.getScreen());

        activity.onBackPressed();
        assertSame("start screen -> stage select", game.resultScreen, game.getScreen());
        activity.onBackPressed();
        assertSame("stage select -> mode select", game.settingScreen, game.getScreen());
        activity.onBackPressed();
        assertSame(game.tableScreen, game.getScreen());

        activity.onBackPressed();
        assertSame(game.dialogScreen, game.getScreen());
        Object dialogStage = get(game.dialogScreen, "stage");
        activity.onBackPressed();
        idle(20);
        assertSame("a second back does nothing", dialogStage, get(game.dialogScreen, "stage"));
        assertSame(game.dialogScreen, game.getScreen());

        tapField(game.dialogScreen, "quitNoImage");
        idle(20);
        assertSame(game.tableScreen, game.getScreen());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertSame("answered: back asks again", game.dialogScreen, game.getScreen());
        prefs().edit().putInt("daygamecomplete", 4).commit();
        tapField(game.dialogScreen, "quitYesImage");
        assertEquals(0, prefs().getInt("daygamecomplete", -1));
        assertTrue(activity.isFinishing());
    }
}
