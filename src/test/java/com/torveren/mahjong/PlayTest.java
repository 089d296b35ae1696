/*
 * Drives the mahjong game screen end to end under Robolectric. Each test opens a mode and stage
 * through the start screen, then touches tiles and advances time with idle. It reads the board's
 * and the screen's private fields through get to check matching, scoring, hints, clocks, dialogs,
 * re-deals and stage progress. The static helpers follow the game's free-tile rule, so a test can
 * rewrite the tileIds grid into a known deal. Tiles and the grid are fetched from the board afresh
 * each time, because a retry or next stage builds a new board.
 */
package com.torveren.mahjong;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.aigame.ad.AdSdk;
import com.aigame.ad.stat.AdStatBase;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.torveren.mahjong.config.GameConfig;
import com.torveren.mahjong.logic.MahjongBoard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;


@RunWith(RobolectricTestRunner.class)
public class PlayTest extends GameTestBase {

    /** Starts the game and opens mode/stage through the start screen, which loads the data. */
    private MahjongBoard open(int mode, int stage, boolean helpSeen) {
        start();
        // The help flag is written before the game screen shows, so passing false makes the first
        // help dialog appear.
        prefs().edit().putBoolean("helpdialog", helpSeen).commit();
        GameConfig.mode = mode;
        GameConfig.stage = stage;
        game.setScreen(game.startScreen);
        idle(20);
        tap(get(game.startScreen, "facaiImage"));
        // Fails at once if tapping the start screen's image did not switch to the game screen.
        assertSame(game.gameScreen, game.getScreen());
        return board();
    }

    private MahjongBoard open(int mode, int stage) {
        // Most tests pass true, so no help dialog covers the board and the clock runs from the
        // start.
        return open(mode, stage, true);
    }

    private MahjongBoard board() {
        return get(game.gameScreen, "gameLogic");
    }

    private <T> T screen(String field) {
        return get(game.gameScreen, field);
    }

    private Image tile(int layer, int row, int col) {
        // Indexed [layer][row][col]. A matched tile's slot turns null at once, while its image
        // still sits in the group until the removal finishes.
        return ((Image[][][]) get(board(), "tiles"))[layer][row][col];
    }

    private int[][][] ids() {
        // Returns the board's own array, so writes through it change the deal the board plays
        // with.
        return get(board(), "tileIds");
    }

    private int plays(String name) {
        return sound(name).plays;
    }

    private List<Actor> onStage() {
        // Used to check whether a dialog or button is currently attached to the stage's root.
        return ((Stage) screen("stage")).getRoot().children;
    }

    private boolean dialogShows(String region) {
        Dialog dialog = screen("resultDialog");
        TextureAtlas atlas = get(game, "atlas");
        // A dialog counts as showing only if it is the screen's resultDialog, is attached to the
        // stage, and has the named atlas region as its background; that region is how pause,
        // gameover and complete are told apart.
        return dialog != null && onStage().contains(dialog)
                && dialog.style.background.region == atlas.findRegion(region);
    }

    private void setField(Object target, String name, Object value) {
        try {
            // getDeclaredField looks only at the target's own class, not its superclasses. Any
            // reflection failure becomes an AssertionError, so the test fails instead of carrying
            // on.
            java.lang.reflect.Field field = target.getClass().getDeclaredField(name);
            field.setAccessible(true);
            field.set(target, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** What the stage hands a tile's listener when it is touched. */
    private void touchTile(int layer, int row, int col) {
        ((InputListener) tile(layer, row, col).listeners.get(0)).touchDown(new InputEvent(), 1, 1, 0, 0);
    }

    /** The free-tile rule of the game, for arranging and checking deals. */
    private static boolean free(int[][][] ids, int l, int r, int c) {
        // A tile is free when nothing sits in the same cell one layer up and it is either at a row
        // end or has an empty neighbour on the left or right. n, the layer's row count, serves as
        // the column count, which matches the 7-by-7 layers used here. Example: (0,3,0) with
        // nothing above is free because c is 0.
        int n = ids[l].length;
        if (l < ids.length - 1 && ids[l + 1][r][c] != 0) return false;
        // Short-circuiting keeps c - 1 and c + 1 in range: they are read only when c is not an end
        // column.
        return c == 0 || c == n - 1 || ids[l][r][c - 1] == 0 || ids[l][r][c + 1] == 0;
    }

    private static boolean hasFreePair(int[][][] ids) {
        // Scans free tiles in layer, row, column order and returns true at the first value already
        // seen among them. For example, free values 4, 7, 4 return true at the second 4.
        List<Integer> seen = new ArrayList<Integer>();
        for (int l = 0; l < ids.length; l++)
            for (int r = 0; r < ids[l].length; r++)
                for (int c = 0; c < ids[l][r].length; c++)
                    if (ids[l][r][c] != 0 && free(ids, l, r, c)) {
                        if (seen.contains(ids[l][r][c])) return true;
                        seen.add(ids[l][r][c]);
                    }
        return false;
    }

    /** Deals the values again so that every free tile's twin is blocked. */
    private static void dealWithoutFreePair(int[][][] ids) {
        // Freeness is taken before any value changes. It depends only on which cells are non-zero,
        // so writing new non-zero values leaves it unchanged.
        List<int[]> free = new ArrayList<int[]>(), blocked = new ArrayList<int[]>();
        for (int l = 0; l < ids.length; l++)
            for (int r = 0; r < ids[l].length; r++)
                for (int c = 0; c < ids[l][r].length; c++)
                    if (ids[l][r][c] != 0) (free(ids, l, r, c) ? free : blocked).add(new int[]{l, r, c});
        // Each free cell is followed by a blocked one, so no two free tiles share a value. This
        // needs at least as many blocked cells as free ones, or remove(0) throws. Example: free A,
        // B and blocked X, Y, Z, W give the order A X B Y Z W.
        List<int[]> order = new ArrayList<int[]>();
        for (int[] f : free) {
            order.add(f);
            order.add(blocked.remove(0));
        }
        order.addAll(blocked);
        for (int i = 0; i < order.size(); i++) {
            int[] p = order.get(i);
            // Neighbouring positions share a value: positions 0 and 1 get 1, and 2 and 3 get 2. So
            // the example deals A=X=1, B=Y=2 and Z=W=3, and the old values are discarded.
            ids[p[0]][p[1]][p[2]] = i / 2 + 1;
        }
    }

    /**
     * Returns the sorted non-zero values, so two deals can be compared whatever cells the values
     * sit in.
     */
    private static int[] values(int[][][] ids) {
        List<Integer> list = new ArrayList<Integer>();
        for (int[][] layer : ids) for (int[] row : layer) for (int v : row) if (v != 0) list.add(v);
        int[] values = new int[list.size()];
        for (int i = 0; i < values.length; i++) values[i] = list.get(i);
        Arrays.sort(values);
        return values;
    }

    /** Clears mode 1 stage 2 (one tile in row 1, three in rows 2-4) in an order that keeps pairs free. */
    private void clearStageTwo() {
        // Stage two fills (1,3) and columns 2 to 4 of rows 2 to 4 on layer 0, and neighbouring
        // entries here become pairs 1 to 5. Each pair is free when tapped: the outer cells touch
        // empty cells, and the middle column opens once both its sides are gone.
        int[][] order = {{1, 3}, {2, 2}, {2, 4}, {3, 2}, {3, 4}, {4, 2}, {4, 4}, {2, 3}, {3, 3}, {4, 3}};
        for (int i = 0; i < order.length; i++) ids()[0][order[i][0]][order[i][1]] = i / 2 + 1;
        for (int[] cell : order) tap(tile(0, cell[0], cell[1]));
        // Lets the removal finish before callers read the dialog or the board.
        idle(500);
    }

    @Test
    public void matchingTwoFreeTilesRemovesThemAndScores() {
        MahjongBoard board = open(1, 2);
        Group group = screen("gameGroup");
        // Stage two deals ten tiles, each an image in gameGroup.
        assertEquals(10, group.children.size());
        // Copying the value makes (2,2) and (2,4) a pair; both are free because their outer
        // neighbours are empty.
        ids()[0][2][4] = ids()[0][2][2];
        Image left = tile(0, 2, 2), right = tile(0, 2, 4);
        // Column 2 sits at x = 9 + 2 * 66 = 141: a left offset of 9 plus 66 per column.
        assertEquals(9 + 2 * 66, left.x, 0.01);
        tap(left);
        tap(right);
        // One match gives 100 points and leaves 10 - 2 = 8 tiles at once; the images leave the
        // group only after idle(500).
        assertEquals(100, board.getScore());
        assertEquals(8, board.getTileCount());
        idle(500);
        assertFalse(group.children.contains(left));
        assertFalse(group.children.contains(right));
        assertEquals(8, group.children.size());
    }

    @Test
    public void freeTileRuleAndSelection() {
        // This layout has a layer 3 and 84 tiles, since one match leaves 82.
        MahjongBoard board = open(1, 50);
        int invalid = plays("select_invalid");
        // touchTile calls the listener directly and skips the stage's hit test, so even a covered
        // tile receives the touch.
        touchTile(2, 2, 3);
        assertEquals("side-blocked tile", invalid + 1, plays("select_invalid"));
        // Both blocked cases play select_invalid, but only the side-blocked tile gets a shake
        // action.
        assertFalse("a tile blocked by its sides alone shakes", tile(2, 2, 3).actions.isEmpty());
        touchTile(2, 3, 3);
        assertEquals("covered tile", invalid + 2, plays("select_invalid"));
        assertTrue("a covered tile does not shake", tile(2, 3, 3).actions.isEmpty());
        assertFalse((Boolean) get(board, "selecting"));

        // Puts value 1 on an edge tile and value 2 on two tiles that this layout leaves free.
        int[][][] ids = ids();
        ids[0][3][0] = 1;
        ids[1][2][1] = 2;
        ids[3][3][3] = 2;
        int select = plays("select");
        touchTile(0, 3, 0);
        assertTrue("an edge tile is free", (Boolean) get(board, "selecting"));
        assertEquals(select + 1, plays("select"));
        touchTile(0, 3, 0);
        assertFalse("the same tile again deselects", (Boolean) get(board, "selecting"));
        touchTile(0, 3, 0);
        // Touching a value-2 tile while the value-1 tile is selected moves the selection to layer
        // 1 instead of matching.
        touchTile(1, 2, 1);
        assertTrue("another value moves the selection", (Boolean) get(board, "selecting"));
        assertEquals(1, (int) (Integer) get(board, "selLayer"));
        assertNotNull(tile(0, 3, 0));
        // The second value-2 tile matches: both slots become null, the grid cell drops to 0, and
        // the score reaches 100.
        touchTile(3, 3, 3);
        assertNull(tile(1, 2, 1));
        assertNull(tile(3, 3, 3));
        assertEquals(0, ids[3][3][3]);
        assertEquals(100, board.getScore());
        assertEquals(82, board.getTileCount());
    }

    @Test
    public void hintFindsAFreePairHighlightsItAndHalvesItsScore() {
        MahjongBoard board = open(1, 2);
        ids()[0][2][4] = ids()[0][2][2];
        // After 3 seconds a hint is chosen; both of its tiles share a value and pass the free
        // rule.
        idle(3000);
        assertTrue((Boolean) get(board, "hintShown"));
        int[][][] ids = ids();
        int hl = get(board, "hintLayer"), hr = get(board, "hintRow"), hc = get(board, "hintCol");
        int pl = get(board, "pairLayer"), pr = get(board, "pairRow"), pc = get(board, "pairCol");
        assertEquals(ids[hl][hr][hc], ids[pl][pr][pc]);
        assertTrue(free(ids, hl, hr, hc) && free(ids, pl, pr, pc));
        Image hint = tile(hl, hr, hc), pair = tile(pl, pr, pc);
        assertSame(Color.WHITE, hint.color);
        // Ten more seconds turn both tiles gold, the hint label reads +0, and the timeline image
        // shrinks to scale 0.
        idle(10000);
        assertSame(Color.GOLD, hint.color);
        assertSame(Color.GOLD, pair.color);
        assertEquals("+0", ((Label) screen("hintLabel")).text);
        assertEquals(0, ((Actor) screen("timelineImage")).scaleX, 0);
        tap(hint);
        tap(pair);
        // Matching the hinted pair then gives 50, half the 100 of an unhinted match.
        assertEquals(50, board.getScore());
    }

    @Test
    public void boardSpreadsIntoFreeRoom() {
        open(2, 1);
        // In mode 2 stage 1 the tiles are scaled above 1.2, so a small layout is enlarged to fill
        // the space.
        assertTrue(tile(0, 3, 2).scaleX > 1.2f);
    }

    @Test
    public void clockCountsDownAndFormatsItsLabel() {
        MahjongBoard board = open(4, 21);
        Label timer = screen("timerLabel");
        // Mode 4 stage 21 starts at three minutes, shown as two-digit minutes and seconds around "
        // : ".
        assertEquals("03 : 00", timer.text);
        // Ten seconds minus one second of idling shows "00 : 09".
        setField(board, "timeRemaining", 10);
        idle(1000);
        assertEquals("00 : 09", timer.text);
    }

    @Test
    public void helpDialogsStopTheClockUntilDismissedOnce() {
        MahjongBoard board = open(1, 1, false);
        Dialog first = screen("firstHelpDialog");
        assertTrue(onStage().contains(first));
        idle(2000);
        // Two seconds over the help dialog leave the clock at 121, and it falls below that only
        // after both dialogs are dismissed.
        assertEquals(121, board.getTimeRemaining());
        assertEquals("02 : 01", ((Label) screen("timerLabel")).text);
        // Pressing back over a help dialog opens no pause dialog.
        activity.onBackPressed();
        assertNull("no pause over a help dialog", screen("resultDialog"));
        tap(first);
        Dialog second = screen("secondHelpDialog");
        assertTrue(onStage().contains(second));
        tap(second);
        assertFalse(onStage().contains(second));
        assertTrue(prefs().getBoolean("helpdialog", false));
        idle(2000);
        assertTrue(board.getTimeRemaining() < 121);
    }

    @Test
    public void pauseStopsBothClocksUntilResumedAndOffersRetryAndMain() {
        MahjongBoard board = open(1, 2);
        tap(screen("pauseButton"));
        // Pausing shows the pause dialog and records a show call on the ad statistics class.
        assertTrue(dialogShows("pause"));
        assertTrue(AdStatBase.calls.contains("show"));
        // The game clock and hintCountdown both stay fixed over 4 paused seconds, then fall again
        // after resume.
        int time = board.getTimeRemaining(), hint = get(board, "hintCountdown");
        idle(4000);
        assertEquals(time, board.getTimeRemaining());
        assertEquals(hint, (int) (Integer) get(board, "hintCountdown"));
        tap(screen("resumeButton"));
        assertNull(screen("resultDialog"));
        idle(4000);
        assertTrue(board.getTimeRemaining() < time);
        assertTrue((Integer) get(board, "hintCountdown") < hint);

        activity.onBackPressed();
        assertTrue(dialogShows("pause"));
        BitmapFont font = screen("font");
        // The font generator is already disposed once the font exists. Retry builds a new font and
        // disposes the old one.
        assertTrue("the generator goes once the font is made", ((FreeTypeFontGenerator) screen("fontGenerator")).disposed);
        tap(screen("retryButton"));
        assertSame(game.gameScreen, game.getScreen());
        assertTrue("a new show releases the last font", font.disposed);
        assertFalse(((BitmapFont) screen("font")).disposed);
        // Retry replaces the board with a fresh one of 10 tiles, so board() must be called again.
        assertNotSame(board, board());
        assertNull(screen("resultDialog"));
        assertEquals(10, board().getTileCount());

        // An activity pause and resume also brings up the pause dialog.
        controller.pause();
        controller.resume();
        assertTrue(dialogShows("pause"));
        tap(screen("mainButton"));
        assertSame(game.stageSelectScreen, game.getScreen());
    }

    @Test
    public void reDealSpendsRetriesThenNoFreePairEndsTheGame() {
        open(1, 50);
        dealWithoutFreePair(ids());
        int shuffle = plays("shuffhit");
        Image reset = screen("resetImage");
        boolean pulsed = false;
        // Waits up to 900 frames of 16 ms, about 14.4 seconds, for the re-deal image to pulse
        // above scale 1.07.
        for (int i = 0; i < 900 && !pulsed; i++) {
            idle(16);
            pulsed = reset.scaleX > 1.07f;
        }
        assertTrue("the re-deal button pulses when no pair is free", pulsed);
        assertEquals(shuffle + 1, plays("shuffhit"));
        // Three re-deals are allowed. The label counts 2, 1, 0, and each re-deal keeps the sorted
        // values and leaves a free pair.
        for (int retries = 2; retries >= 0; retries--) {
            int[] before = values(ids());
            tap(reset);
            assertEquals(retries + "", ((Label) screen("retriesLabel")).text);
            assertArrayEquals("a re-deal keeps every value", before, values(ids()));
            assertTrue("a re-deal leaves a free pair", hasFreePair(ids()));
        }
        // After the last re-deal, the re-deal image gives way to unresetImage.
        assertFalse(onStage().contains(reset));
        assertTrue(onStage().contains((Actor) screen("unresetImage")));

        // With no re-deals left, a deal without a free pair ends the game within 4 seconds, with
        // one lose sound.
        dealWithoutFreePair(ids());
        int lose = plays("lose");
        idle(4000);
        assertTrue(dialogShows("gameover"));
        assertEquals(lose + 1, plays("lose"));
        tap(screen("mainButton"));
        assertSame(game.stageSelectScreen, game.getScreen());
    }

    @Test
    public void reDealOfTilesStackedInOneCellDealsOnce() throws InterruptedException {
        open(1, 2);
        // 196 cells are 4 layers of 7 by 7. Index layer * 49 + 24 is row 3, column 3, so one tile
        // stacks in that cell on each layer.
        char[] layout = new char[196];
        Arrays.fill(layout, '0');
        for (int layer = 0; layer < 4; layer++) layout[layer * 49 + 24] = '1';
        // Stored under "12", which setScreen then reloads as the open stage.
        GameConfig.settings.put("12", new String(layout));
        game.setScreen(game.gameScreen);
        // Only the top tile is ever free, so no deal can free a pair and shuffleTiles must return.
        // The daemon thread and 10-second join turn endless retrying into a failure instead of a
        // hung run.
        Thread reDeal = new Thread(board()::shuffleTiles);
        reDeal.setDaemon(true);
        reDeal.start();
        reDeal.join(10000);
        assertFalse("no deal frees a pair, so it deals once", reDeal.isAlive());
        for (int layer = 0; layer < 4; layer++) assertNotNull(tile(layer, 3, 3));
    }

    @Test
    public void timeRunningOutEndsTheGame() {
        MahjongBoard board = open(1, 2);
        // One second left runs out within 1.1 seconds. This gives the gameover dialog, counts
        // daygamecomplete once, and records setVisible false on the ad class.
        setField(board, "timeRemaining", 1);
        idle(1100);
        assertTrue(dialogShows("gameover"));
        assertEquals(1, prefs().getInt("daygamecomplete", 0));
        assertTrue(AdSdk.calls.contains("setVisible false"));
        tap(screen("retryButton"));
        assertNotSame(board, board());
        assertNull(screen("resultDialog"));
    }

    @Test
    public void clearingTheBoardScoresStarsAndOpensTheNextStage() {
        MahjongBoard board = open(1, 2);
        Label timer = screen("timerLabel");
        clearStageTwo();
        String[] clock = timer.text.split(" : ");
        assertTrue(dialogShows("complete"));
        // The bonus is 3000, plus 1000 per remaining minute, plus 10 per remaining second, on top
        // of 5 matches at 100. The 10-point slack equals one second of clock.
        int bonus = 3000 + Integer.parseInt(clock[0]) * 1000 + Integer.parseInt(clock[1]) * 10;
        int score = board.getScore();
        assertTrue(Math.abs(500 + bonus - score) <= 10);
        TextureAtlas atlas = get(game, "atlas");
        // The first clear earns 3 stars, saved with its score under 1-2 and 1-2-sc, and raises
        // themeEasy from 1 to 2.
        assertEquals(3, stars(atlas));
        assertEquals(score, prefs().getInt("1-2-sc", 0));
        assertEquals(3, prefs().getInt("1-2", 0));
        assertEquals(2, prefs().getInt("themeEasy", 0));
        assertEquals(1, prefs().getInt("daygamecomplete", 0));

        tap(screen("retryButton"));
        // 70 seconds is 01 : 10, so the score is 500 + 3000 + 1000 + 100 = 4600, worth 2 stars.
        setField(board(), "timeRemaining", 70);
        clearStageTwo();
        assertTrue(dialogShows("complete"));
        assertEquals(500 + 3000 + 1000 + 100, board().getScore(), 10);
        assertEquals(2, stars(atlas));
        // The lower replay leaves the stored best score and 3 stars alone.
        assertEquals("a lower score keeps the best", score, prefs().getInt("1-2-sc", 0));
        assertEquals(3, prefs().getInt("1-2", 0));
        assertEquals("theme rises on the first clear only", 2, prefs().getInt("themeEasy", 0));

        // resumeButton on the complete dialog opens stage 3, which deals 12 tiles.
        tap(screen("resumeButton"));
        assertEquals(3, GameConfig.stage);
        assertEquals(12, board().getTileCount());
    }

    private int stars(TextureAtlas atlas) {
        int stars = 0;
        // Counts images in the result dialog whose region is star1.
        for (Actor a : ((Dialog) screen("resultDialog")).children)
            if (a instanceof Image && ((Image) a).region == atlas.findRegion("star1")) stars++;
        return stars;
    }

    @Test
    public void nextStageRollsOverPagesAndModes() {
        open(1, 2);
        prefs().edit().putInt("themeEasy", 50).commit();
        // Each row gives the mode and stage set before next, then the expected mode, stage and
        // leverCurrentPage. Stage 25 moves to 26 on page 2, stage 50 moves to stage 1 of the next
        // mode, and mode 4 wraps to mode 1.
        int[][] cases = {{1, 25, 1, 26, 2}, {1, 50, 2, 1, 1}, {4, 50, 1, 1, 1}};
        for (int[] c : cases) {
            clearStageTwo();
            assertTrue(dialogShows("complete"));
            // Only the advance is tested: stage two is what gets cleared, and the mode and stage
            // are overwritten just before next.
            GameConfig.mode = c[0];
            GameConfig.stage = c[1];
            tap(screen("resumeButton"));
            assertEquals(c[2], GameConfig.mode);
            assertEquals(c[3], GameConfig.stage);
            assertEquals(c[4], prefs().getInt("leverCurrentPage", 0));
            GameConfig.mode = 1;
            GameConfig.stage = 2;
            // Reloads stage two so the next round has a board to clear.
            game.setScreen(game.gameScreen);
        }
        assertEquals("the theme stops at 50", 50, prefs().getInt("themeEasy", 0));
        assertEquals(1, prefs().getInt("themeCurrentPage", 0));
    }
}
