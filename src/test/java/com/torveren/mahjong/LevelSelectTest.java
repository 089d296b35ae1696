/*
 * Drives the mode select, stage select and start screen with simulated touches and checks what
 * they show and store. Progress is seeded in the "config" preferences before the screens open:
 * per-mode keys such as "themeMedium" hold the newest stage, "mode-stage" keys hold stars and
 * "mode-stage-sc" keys hold high scores, while "themeCurrentPage" and "leverCurrentPage" remember
 * the chosen mode and stage page. The helpers read private fields to reach images, page groups and
 * labels. The last test swaps Gdx.files to feed DataLoader its own text.
 */
package com.torveren.mahjong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.res.AssetManager;
import android.view.MotionEvent;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.torveren.mahjong.config.GameConfig;
import com.torveren.mahjong.screen.StartScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.util.DataLoader;

/** Mode select, stage select, start screen and DataLoader. */
@RunWith(RobolectricTestRunner.class)
public class LevelSelectTest extends GameTestBase {

    /** A fling on an empty spot of the background: dx stage units over the given time. */
    private void fling(float dx, long millis) {
        // Down and up with no move in between, at stage (240, 60), so the gesture speed is dx over
        // millis: 200 in 500 ms turns a page, -20 in 1000 ms does not.
        touch(MotionEvent.ACTION_DOWN, 240, 60);
        idle(millis);
        touch(MotionEvent.ACTION_UP, 240 + dx, 60);
        idle(400);
    }

    private void put(String key, int value) {
        // commit writes before it returns, so a screen built afterwards reads the value.
        prefs().edit().putInt(key, value).commit();
    }

    private Image modeImage(int mode) {
        return ((Image[]) get(game.modeSelectScreen, "levelImages"))[mode - 1];
    }

    private float modeGroupX() {
        return ((Actor) get(game.modeSelectScreen, "pageGroup")).x;
    }

    private float stageGroupX() {
        return ((Actor) get(game.stageSelectScreen, "levelGroup")).x;
    }

    private void assertModePage(int page) {
        float step = get(game.modeSelectScreen, "pageStep");
        // Page p sits at x = -pageStep * (p - 1); the stage select below uses a fixed 480 instead,
        // so its page 2 is at -480.
        assertEquals("mode page " + page, -step * (page - 1), modeGroupX(), 0.01);
    }

    private void assertStagePage(int page) {
        assertEquals("stage page " + page, -480f * (page - 1), stageGroupX(), 0.01);
    }

    /** Main menu, then the mode's image on the mode select (paging by drags). */
    private void openMode(int mode) {
        tap(get(game.mainMenuScreen, "playImage"));
        // Each page is left by dragging its image 60 units left over 200 ms, and the 400 ms idle
        // lets the turn finish.
        for (int page = 1; page < mode; page++) {
            drag(modeImage(page), -60, 200);
            idle(400);
        }
        tap(modeImage(mode));
        assertSame(game.stageSelectScreen, game.getScreen());
    }

    /** The stage icons of the stage select, in stage order. */
    private List<Actor> icons() {
        List<Actor> icons = new ArrayList<Actor>();
        for (Actor a : ((Group) get(game.stageSelectScreen, "levelGroup")).children) {
            String r = region(a);
            // Stage icons use the regions "lv", "lvnew" or "lvlocked"; stars and labels are
            // skipped.
            if (r != null && r.startsWith("lv")) icons.add(a);
        }
        return icons;
    }

    /** Each stage as "region label***": its icon, number label and stars, in stage order. */
    private List<String> stages() {
        List<String> out = new ArrayList<String>();
        for (Actor a : ((Group) get(game.stageSelectScreen, "levelGroup")).children) {
            String r = region(a);
            int last = out.size() - 1;
            // A label or a star is appended to the latest entry, so the group must start with an
            // image; e.g. an "lv" image, a label "5" and two "star2" images give "lv 5**".
            if (r == null) out.set(last, out.get(last) + " " + ((Label) a).text);
            else if (r.equals("star2")) out.set(last, out.get(last) + "*");
            else out.add(r);
        }
        return out;
    }

    private static String region(Actor a) {
        if (!(a instanceof Image)) return null;
        return ((TextureAtlas.AtlasRegion) ((Image) a).region).name;
    }

    @Test
    public void modeSelectShowsProgressTurnsAndPicksMode() {
        start();
        // Medium's newest stage is 12 and hard's is 7; easy and extreme are unset, and their
        // labels show 01, zero-padded like 07.
        put("themeMedium", 12);
        put("themeHard", 7);
        // Stage page 2 is stored so the test can see that picking a mode resets it to 1.
        put("leverCurrentPage", 2);
        tap(get(game.mainMenuScreen, "playImage"));
        String[] labels = {"easyLabel", "mediumLabel", "hardLabel", "extremeLabel"};
        String[] texts = {"01 / 50", "12 / 50", "07 / 50", "01 / 50"};
        for (int i = 0; i < 4; i++) {
            assertEquals(texts[i], ((Label) get(game.modeSelectScreen, labels[i])).text);
        }
        assertModePage(1);

        drag(modeImage(1), -60, 200);
        idle(400);
        assertModePage(2);
        tap(modeImage(2));
        assertEquals(2, GameConfig.mode);
        assertEquals(2, prefs().getInt("themeCurrentPage", 0));
        assertEquals(1, prefs().getInt("leverCurrentPage", 0));
        assertSame(game.stageSelectScreen, game.getScreen());

        activity.onBackPressed();
        assertSame(game.modeSelectScreen, game.getScreen());
        assertModePage(2);
    }

    @Test
    public void modeSelectTurnsWithinFourPages() {
        start();
        tap(get(game.mainMenuScreen, "playImage"));
        // A backward fling on page 1 and a slow, short fling both leave the page where it was.
        fling(200, 500);
        assertModePage(1);
        fling(-20, 1000);
        assertModePage(1);
        fling(-200, 500);
        assertModePage(2);
        drag(modeImage(2), -60, 200);
        idle(400);
        assertModePage(3);
        fling(-200, 500);
        assertModePage(4);
        fling(-200, 500);
        assertModePage(4);
        drag(modeImage(4), -60, 200);
        assertSame("a forward drag on page 4 stays", game.modeSelectScreen, game.getScreen());
        assertModePage(4);
        tap(modeImage(4));
        assertEquals(4, GameConfig.mode);
        assertEquals(4, prefs().getInt("themeCurrentPage", 0));

        activity.onBackPressed();
        assertModePage(4);
        fling(200, 500);
        assertModePage(3);
        for (int page = 3; page > 1; page--) {
            drag(modeImage(page), 60, 200);
            idle(400);
        }
        assertModePage(1);
        drag(modeImage(1), 60, 200);
        assertSame("a back drag on page 1 stays", game.modeSelectScreen, game.getScreen());
        assertModePage(1);
        tap(modeImage(1));
        assertEquals(1, GameConfig.mode);
        assertEquals(1, prefs().getInt("themeCurrentPage", 0));
        assertSame(game.stageSelectScreen, game.getScreen());
    }

    @Test
    public void stageSelectShowsStagesAndOpensStartScreen() {
        start();
        // Mode 2 is at stage 28, so stages 1 to 27 are finished, 28 is new and the rest are
        // locked; "2-1" gives stage 1 three stars and "2-27" gives stage 27 two, while "1-2"
        // belongs to mode 1 and must not show.
        put("themeMedium", 28);
        put("2-1", 3);
        put("2-27", 2);
        put("1-2", 3);
        openMode(2);
        List<String> stages = stages();
        assertEquals(50, stages.size());
        for (int s = 1; s <= 50; s++) {
            String want = s < 28 ? "lv " + s : s == 28 ? "lvnew 28" : "lvlocked";
            want += s == 1 ? "***" : s == 27 ? "**" : "";
            assertEquals("stage " + s, want, stages.get(s - 1));
        }
        assertStagePage(1);
        // Stage 26 sits one 480-wide page to the right of stage 1, so each page holds 25 stages.
        assertEquals("stage 26 one screen right of 1", 480f, icons().get(25).x - icons().get(0).x, 0.01);

        tap(get(game.stageSelectScreen, "rightButton"));
        idle(400);
        assertStagePage(2);
        // Index 26 is stage 27, which is finished and on page 2, so it opens the start screen and
        // stores page 2.
        tap(icons().get(26));
        assertEquals(27, GameConfig.stage);
        assertEquals(2, prefs().getInt("leverCurrentPage", 0));
        assertSame(game.startScreen, game.getScreen());

        activity.onBackPressed();
        assertSame(game.stageSelectScreen, game.getScreen());
        assertStagePage(2);
        tap(get(game.stageSelectScreen, "leftButton"));
        idle(400);
        assertStagePage(1);
    }

    @Test
    public void stageSelectTurnsBetweenTwoPagesAndLockedStagesStayShut() {
        start();
        openMode(1);
        List<String> stages = stages();
        assertEquals("lvnew 1", stages.get(0));
        // On fresh preferences only stage 1 is open, and the locked icons form one run of 49.
        assertEquals(49, stages.lastIndexOf("lvlocked") - stages.indexOf("lvlocked") + 1);
        tap(icons().get(1));
        assertSame("a locked stage is not tappable", game.stageSelectScreen, game.getScreen());
        assertEquals(1, GameConfig.stage);

        // The left button is tapped on page 1 and flings are tried; none of them may move off page
        // 1.
        tap(get(game.stageSelectScreen, "leftUnpressedButton"));
        fling(200, 500);
        fling(-20, 1000);
        idle(400);
        assertStagePage(1);
        drag(icons().get(0), 60, 200);
        assertSame("a back drag on page 1 stays", game.stageSelectScreen, game.getScreen());
        drag(icons().get(0), -60, 200);
        idle(400);
        assertStagePage(2);
        tap(get(game.stageSelectScreen, "rightUnpressedButton"));
        fling(-200, 500);
        assertStagePage(2);
        fling(200, 500);
        assertStagePage(1);

        // With easy at 50, every stage shows as finished and no icon is new.
        put("themeEasy", 50);
        activity.onBackPressed();
        tap(modeImage(1));
        stages = stages();
        for (int s = 1; s <= 50; s++) assertEquals("all finished", "lv " + s, stages.get(s - 1));
        fling(-200, 500);
        assertStagePage(2);
        // Index 49 is stage 50 on page 2; dragging it right turns back to page 1.
        drag(icons().get(49), 60, 200);
        idle(400);
        assertStagePage(1);
    }

    @Test
    public void startScreenShowsLevelAndScoreLoadsDataAndStartsGame() {
        start();
        put("themeEasy", 6);
        put("1-5-sc", 1234);
        // "5-1-sc" is a score for stage 5-1, not 1-5, so the score label must come from "1-5-sc"
        // only.
        put("5-1-sc", 99);
        openMode(1);
        float[] c = centre(icons().get(4));
        // There is no idle between the touch and the checks: the start screen is already current,
        // but its data load has not run until the next frame.
        touch(MotionEvent.ACTION_DOWN, c[0], c[1]);
        touch(MotionEvent.ACTION_UP, c[0], c[1]);
        StartScreen start = game.startScreen;
        assertSame(start, game.getScreen());
        assertEquals("LEVEL:1-5", ((Label) get(start, "levelLabel")).text);
        assertEquals("Your high score:1234", ((Label) get(start, "scoreLabel")).text);
        assertNull(GameConfig.settings);
        idle(20);
        assertEquals(200, GameConfig.settings.size());
        assertTrue(GameConfig.settings.containsKey("11"));

        // The font generator is disposed once its fonts are made, and leaving for the game screen
        // disposes both fonts.
        assertTrue("the generator goes once the font is made", ((FreeTypeFontGenerator) get(start, "fontGenerator")).disposed);
        tap(get(start, "facaiImage"));
        assertSame(game.gameScreen, game.getScreen());
        assertTrue("hiding releases the fonts", ((BitmapFont) get(start, "levelFont")).disposed);
        assertTrue(((BitmapFont) get(start, "scoreFont")).disposed);
    }

    @Test
    public void dataLoaderKeepsOnlyLinesThatSplitInTwo() {
        Files saved = Gdx.files;
        String data = "11#0110\n12#01#10\n13#\nplain\n14#1001\n11#1100\n";
        // Gdx.files is replaced so DataLoader reads the text above for "datas/data"; the finally
        // block puts the original back for later tests.
        Gdx.files = new Files((AssetManager) null) {
            @Override
            public FileHandle internal(String path) {
                return new FileHandle(null, path) {
                    @Override
                    public InputStream read() {
                        assertEquals("datas/data", path);
                        return new ByteArrayInputStream(data.getBytes());
                    }
                };
            }
        };
        try {
            DataLoader.loadData();
        } finally {
            Gdx.files = saved;
        }
        // Only the "11" and "14" lines split into exactly two parts: "12" has three, "13#" has
        // nothing after the '#' and "plain" has no '#'. The later "11#1100" replaces "11#0110".
        HashMap<String, String> want = new HashMap<String, String>();
        want.put("11", "1100");
        want.put("14", "1001");
        assertEquals(want, GameConfig.settings);
    }
}
