/*
 * Runs one stage of a layered tile-matching board. It reads the stage's layout string from
 * GameConfig.settings, deals random paired values into a layers-by-rows-by-columns grid of Image
 * actors, and removes two equal free tiles when they are touched one after the other. The
 * constructor builds the grid and starts a one-second clock and a 20-per-second hint countdown.
 * setupTiles must run next, before any touch or updateTilePositions call, because it adds the
 * actors and creates the edge arrays those paths read. The screen polls the public methods each
 * frame for layout growth, hints, selection drawing, score, time and game-over state, and calls
 * shuffleTiles to re-deal.
 */
package com.torveren.mahjong.logic;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Timer;

import com.torveren.mahjong.config.GameConfig;
import app.util.ActionEffects;
import app.util.SoundManager;
import app.util.TileFactory;
import app.util.TileShuffler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Manages the layered mahjong tile grid: build, lay out, touch, score, hint.
 */
public class MahjongBoard {

    /**
     * initBoard overwrites rowCount and colCount with the square side it takes from the layout
     * length. layerCount stays 4, and initBoard reads the layout as that many equal layers.
     */
    public int rowCount = 10;
    public int colCount = 10;
    public int layerCount = 4;

    private Group boardGroup;
    private float boardWidth;
    private float boardHeight;
    private TextureAtlas atlas;

    /**
     * Indexed [layer][row][col]. A null marks an empty cell, including a cell whose tile was
     * matched and is still animating out.
     */
    private Image[][][] tiles;
    /**
     * Parallel to tiles. A 0 marks an empty cell, and dealt values start at 1, so 0 never collides
     * with a real value. Matching and hints compare these ints, not the images.
     */
    private int[][][] tileIds;

    /**
     * Size of one grid cell before growth. initBoard derives it from the board size and the grid
     * side, or uses the natural tile size for mode 1 below stage 5.
     */
    private float cellWidth;
    private float cellHeight;
    /**
     * Position of the row 0, column 0 cell on layer 0. x grows with the column and y falls with
     * the row, and layer n sits n layer offsets to the left and up.
     */
    private float boardX;
    private float boardY;
    private float limitX;
    private float limitY;
    /**
     * Per-layer shift. Layer n is drawn n times this far left and up from layer 0, which gives the
     * stacked look.
     */
    private float layerOffsetX;
    private float layerOffsetY;
    /**
     * Cell size captured by setupTiles before any growth. The aspect step in updateTilePositions
     * measures offsets as fractions of it.
     */
    private float baseTileWidth;
    private float baseTileHeight;

    /**
     * selecting is true while one tile waits for a partner. The sel fields hold that tile's cell,
     * value and actor.
     */
    private boolean selecting;
    private int selLayer;
    private int selRow;
    private int selCol;
    private int selValue;
    private Image selTile;

    /**
     * Set by the placement loop in updateTilePositions when the grown layout was applied. It makes
     * the method copy that layout into the saved fields.
     */
    private boolean tilesMoved;
    /**
     * Free space beside the outermost occupied column and row of the bottom layer.
     * computeEdgeBounds recomputes it from the current offsets and shifts.
     */
    private float gapX;
    private float gapY;
    private float gapRight;
    private float gapLeft;
    private float gapTop;
    private float gapBottom;
    private float spareX;
    /**
     * The layout last applied to the tiles. drawSelection and shuffleTiles place things with these
     * values, so they match what is on screen.
     */
    private float savedOffsetX;
    private float savedOffsetY;
    private float savedShiftX;
    private float savedShiftY;

    /**
     * Cells found by findHintPair: hint holds the tile found first in its scan, pair the later
     * tile with the same value. resetSelection sets all six back to 0.
     */
    private int hintLayer;
    private int hintRow;
    private int hintCol;
    private int pairLayer;
    private int pairRow;
    private int pairCol;

    /**
     * tickCount counts 50 ms ticks since the last reset. hintCountdown falls from 100 to 0 at the
     * rates given in startTickTimer.
     */
    private int tickCount;
    private int hintCountdown;
    /**
     * One-shot flags. scorePending lets drawScore add the clear bonus once, and selectSoundPending
     * lets suggestRedeal play its sound once per hint cycle.
     */
    private boolean scorePending;
    private boolean selectSoundPending;

    /**
     * True when the search at countdown 95 found a free pair. Once the countdown then reaches 0,
     * it also halves the match score and turns on the gold tint.
     */
    private boolean hintShown;
    /**
     * Two slots for matched pairs still animating out. pairPhase alternates between 0 and 1 on
     * each match, so the next pair goes to the other slot and its own timer.
     */
    private Image pairTileA;
    private Image pairTileB;
    private Image altPairTileA;
    private Image altPairTileB;
    private int pairPhase;
    /**
     * Copy of the previous selection, taken when the second tile of an attempt is touched.
     */
    private int prevLayer;
    private int prevRow;
    private int prevCol;
    private int prevValue;
    private Image prevTile;
    /**
     * Counted from the layout's non-zero characters and lowered by 2 per match. A value of 0 means
     * the board is clear.
     */
    private int remainingTiles;
    /**
     * Set once, by whichever of onPairCleared or checkGameOver ends the stage first. Both test it,
     * so the other never fires afterwards.
     */
    private boolean finished;
    private int score;
    /**
     * Seconds left on the stage clock. The clock task never takes it below 0.
     */
    private int timeRemaining;

    /**
     * removeTimerA drives removal of pairTileA and pairTileB, and removeTimerB removal of the alt
     * slots. Each timer is created on first use and reused afterwards.
     */
    private Timer removeTimerA;
    private Timer removeTimerB;
    private Timer tickTimer;
    private Timer clockTimer;

    /**
     * Two-frame loop built from the select1 and select2 atlas regions. stateTime accumulates frame
     * time to pick the current frame.
     */
    private Animation selectAnimation;
    private TextureRegion currentFrame;
    private TextureAtlas.AtlasRegion select1Region;
    private TextureAtlas.AtlasRegion select2Region;
    private float stateTime;
    private boolean firstLayout;

    /**
     * Outermost occupied columns and rows of layer 0, found by computeEdgeBounds. They default to
     * the full grid when layer 0 is empty.
     */
    private int firstColIndex;
    private int lastColIndex;
    private int firstRowWithTile;
    private int lastRowWithTile;
    /**
     * Growth amounts that may not yet be applied. offsetX and offsetY are the extra width and
     * height per cell. The two shifts move the whole grid so that growth can go right or down
     * instead of left or up.
     */
    private float offsetXShift;
    private float offsetYShift;
    private float offsetX;
    private float offsetY;

    private Image firstColTile;
    private Image lastColTile;
    private Image firstRowTile;
    private Image lastRowTile;

    /**
     * Holds only the most recently created listener. Each tile gets its own instance that carries
     * its cell.
     */
    private TileTouchListener tileListener;
    /**
     * For each row, the leftmost layer-0 tile; for each column, the topmost. The entry is null
     * when that row or column is empty. updateEdgeTiles fills both arrays.
     */
    private Image[] rowEdgeTiles;
    private Image[] colEdgeTiles;

    /**
     * Split of timeRemaining made by updateTimeLabel. drawScore reads these for the clear bonus.
     */
    private int minutes;
    private int seconds;
    /**
     * Dealt values in layout order, one for each non-zero layout character.
     */
    private int[] tileValues;

    private static final int MODE_ONE = 1;
    private static final int MODE_TWO = 2;

    public MahjongBoard(Group boardGroup, float boardWidth, float boardHeight, TextureAtlas atlas) {
        this.boardGroup = boardGroup;
        this.boardWidth = boardWidth;
        this.boardHeight = boardHeight;
        this.atlas = atlas;
        // Both one-shot flags start armed.
        this.scorePending = true;
        this.selectSoundPending = true;
        // initBoard must come first, because it sizes tiles and tileIds, which resetSelection and
        // the timer callbacks index.
        initBoard();
        startTickTimer();
        initCountdown();
    }

    private void initCountdown() {
        int difficulty = GameConfig.mode;
        // The clock gets 181 only in mode 4 past stage 20, otherwise 121. The task's first run has
        // no delay, so once helpStep is -1 it drops 121 to 120 at once, which shows as 02 : 00.
        if (difficulty != 4 || GameConfig.stage <= 20) {
            this.timeRemaining = 121;
        } else {
            this.timeRemaining = 181;
        }
        // The task repeats every second until disposeCountdown clears it. pauseCountdown and
        // resumeCountdown stop and restart this same timer.
        this.clockTimer = new Timer();
        this.clockTimer.scheduleTask(new Timer.Task() {
            @Override
            public void run() {
                // Counts only while helpStep is -1, and stops at 0.
                if (MahjongBoard.this.timeRemaining > 0 && GameConfig.helpStep == -1) {
                    MahjongBoard.this.timeRemaining--;
                }
            }
        }, 0.0f, 1.0f);
    }

    /**
     * Runs from a removal task. The first time the board empties with time left, it sets finished,
     * which also stops checkGameOver from firing.
     */
    private void onPairCleared() {
        // A timeout can end the stage before the last removal task runs. In that case
        // timeRemaining is 0 or finished is already set, and nothing changes here.
        if (this.remainingTiles == 0 && this.timeRemaining > 0 && !this.finished) {
            this.finished = true;
            GameConfig.stageCleared = true;
        }
    }

    /**
     * Tints the two cells found by findHintPair gold. updateHintTimer calls this on each call
     * while the countdown sits at 0, so the tint is reapplied each time. Cells matched since the
     * search are null and are skipped.
     */
    private void resetHintTiles() {
        if (this.tiles[this.hintLayer][this.hintRow][this.hintCol] != null) {
            this.tiles[this.hintLayer][this.hintRow][this.hintCol].setColor(Color.GOLD);
        }
        if (this.tiles[this.pairLayer][this.pairRow][this.pairCol] != null) {
            this.tiles[this.pairLayer][this.pairRow][this.pairCol].setColor(Color.GOLD);
        }
    }

    private void startTickTimer() {
        // Sets the countdown to 100 and tickCount to 0 before the first tick can run.
        resetSelection();
        this.tickTimer = new Timer();
        // Ticks every 0.05 s from now on, with no initial delay.
        this.tickTimer.scheduleTask(new Timer.Task() {
            @Override
            public void run() {
                MahjongBoard.this.tickCount++;
                // tickCount rises even when the method returns, so the 50-tick delay (2.5 s at 20
                // ticks/s) passes whatever helpStep is. The countdown then runs 100 to 60 one
                // per tick (2 s), 60 to 30 every second tick (3 s) and 30 to 0 every third tick
                // (4.5 s). That is about 12 s from a reset.
                if (MahjongBoard.this.tickCount < 50 || MahjongBoard.this.hintCountdown <= 0 || GameConfig.helpStep != -1) {
                    return;
                }
                if (MahjongBoard.this.hintCountdown > 60) {
                    MahjongBoard.this.hintCountdown--;
                } else if (MahjongBoard.this.hintCountdown <= 60 && MahjongBoard.this.hintCountdown > 30
                        && MahjongBoard.this.tickCount % 2 == 0) {
                    MahjongBoard.this.hintCountdown--;
                } else if (MahjongBoard.this.hintCountdown <= 30 && MahjongBoard.this.tickCount % 3 == 0) {
                    MahjongBoard.this.hintCountdown--;
                }
            }
        }, 0.0f, 0.05f);
    }

    /**
     * Restarts the hint cycle at startup, after a match and after a re-deal. It does not clear
     * selecting, which selectTile and shuffleTiles clear themselves.
     */
    private void resetSelection() {
        // Color.WHITE is restored only if the hint highlight was applied, meaning the countdown
        // reached 0. The null checks cover a hinted tile that has since been matched.
        if (this.hintShown && this.hintCountdown == 0) {
            if (this.tiles[this.hintLayer][this.hintRow][this.hintCol] != null) {
                this.tiles[this.hintLayer][this.hintRow][this.hintCol].setColor(Color.WHITE);
            }
        }
        if (this.hintShown && this.hintCountdown == 0) {
            if (this.tiles[this.pairLayer][this.pairRow][this.pairCol] != null) {
                this.tiles[this.pairLayer][this.pairRow][this.pairCol].setColor(Color.WHITE);
            }
        }
        // The countdown goes back to 100 with tickCount 0, so the 50-tick wait applies again
        // before the countdown moves.
        this.hintCountdown = 100;
        this.tickCount = 0;
        this.hintShown = false;
        // Re-arms the one-time re-deal sound for the new cycle.
        this.selectSoundPending = true;
        // The zeroed coordinates are read again only after hintShown is set. That happens only
        // when findHintPair has just overwritten them.
        this.hintLayer = 0;
        this.hintRow = 0;
        this.hintCol = 0;
        this.pairLayer = 0;
        this.pairRow = 0;
        this.pairCol = 0;
    }

    /**
     * Builds tiles and tileIds from the stage layout and sets the cell size and board origin. It
     * adds nothing to the group; setupTiles does that.
     */
    private void initBoard() {
        // Resets the shared pause, vibration and score state for the new stage.
        GameConfig.paused = false;
        GameConfig.vibrateOn = true;
        GameConfig.score = 0;
        this.firstLayout = true;
        // The key is the mode followed by the stage, e.g. mode 2 stage 15 gives "215". settings
        // must hold a layout under that key.
        String stageKey = GameConfig.mode + "" + GameConfig.stage;
        String layout = GameConfig.settings.get(stageKey).trim();
        // Each character is one cell: layer 0 first, then layers 1 to 3, each layer row by row.
        // '0' means empty, and every character must be a digit for the parse further down.
        char[] chars = layout.toCharArray();
        int total = chars.length;
        this.remainingTiles = 0;
        // remainingTiles becomes the number of non-'0' characters, which is the number of tiles to
        // deal.
        for (int i = 0; i < total; i++) {
            if (!"0".equals(chars[i] + "")) {
                this.remainingTiles++;
            }
        }
        this.tileValues = new int[this.remainingTiles];
        int pairValue;
        // Deals count / 2 pairs. Each pair gets one random value, written into two still-empty
        // slots found by retrying random indices. With an odd count, the last empty slot keeps 0.
        for (int i = 0; i < this.remainingTiles / 2; i++) {
            if (GameConfig.mode == 1) {
                // (int) (random * 27 + 1) is an integer from 1 to 27. Modes 2, 3 and 4 draw from
                // 34, 42 and 54 values in the same way.
                pairValue = (int) (Math.random() * 27.0D + 1.0D);
                for (int j = 1; j <= 2; j++) {
                    int index;
                    // Values are at least 1, so a filled slot never looks empty. At least two
                    // slots are empty at the start of each pair, so this retry loop ends.
                    do {
                        index = (int) (Math.random() * this.remainingTiles);
                    } while (this.tileValues[index] != 0);
                    this.tileValues[index] = pairValue;
                }
            } else if (GameConfig.mode == 2) {
                pairValue = (int) (Math.random() * 34.0D + 1.0D);
                for (int j = 1; j <= 2; j++) {
                    int index;
                    do {
                        index = (int) (Math.random() * this.remainingTiles);
                    } while (this.tileValues[index] != 0);
                    this.tileValues[index] = pairValue;
                }
            } else if (GameConfig.mode == 3) {
                pairValue = (int) (Math.random() * 42.0D + 1.0D);
                for (int j = 1; j <= 2; j++) {
                    int index;
                    do {
                        index = (int) (Math.random() * this.remainingTiles);
                    } while (this.tileValues[index] != 0);
                    this.tileValues[index] = pairValue;
                }
            } else if (GameConfig.mode == 4) {
                pairValue = (int) (Math.random() * 54.0D + 1.0D);
                for (int j = 1; j <= 2; j++) {
                    int index;
                    do {
                        index = (int) (Math.random() * this.remainingTiles);
                    } while (this.tileValues[index] != 0);
                    this.tileValues[index] = pairValue;
                }
            }
        }
        // Integer side of each square layer, e.g. a 400-character layout gives 400 / 4 = 100 and a
        // side of 10.
        int side = (int) Math.sqrt(total / this.layerCount);
        this.rowCount = side;
        this.colCount = side;
        this.tiles = new Image[this.layerCount][this.rowCount][this.colCount];
        this.tileIds = new int[this.layerCount][this.rowCount][this.colCount];
        // One image per dealt value, read by index alongside tileValues. The first image's natural
        // size becomes GameConfig.tileWidth and tileHeight, which later cap growth, so the layout
        // must hold at least one tile.
        Image[] created = TileFactory.createTiles(this.tileValues, this.atlas);
        GameConfig.tileWidth = created[0].getWidth();
        GameConfig.tileHeight = created[0].getHeight();
        // Sides 7, 8 and 9 get layer offsets of 6, 5 and 4, and the last branch uses 3 with a
        // divisor of 10. Cell width is the board width less four layer offsets and 10, divided by
        // the side, e.g. (480 - 20 - 10) / 8 = 56.25 for side 8. Cell height also subtracts the
        // back button and top board heights and 30.
        if (this.rowCount == 7 && this.colCount == 7) {
            this.layerOffsetX = 6.0f;
            this.layerOffsetY = 6.0f;
            this.cellWidth = (this.boardWidth - this.layerOffsetX * 4.0f - 10.0f) / 7.0f;
            this.cellHeight = (this.boardHeight - GameConfig.backButtonHeight - GameConfig.topboardHeight
                    - this.layerOffsetY * 4.0f - 30.0f) / 7.0f;
        } else if (this.rowCount == 8 && this.colCount == 8) {
            this.layerOffsetX = 5.0f;
            this.layerOffsetY = 5.0f;
            this.cellWidth = (this.boardWidth - this.layerOffsetX * 4.0f - 10.0f) / 8.0f;
            this.cellHeight = (this.boardHeight - GameConfig.backButtonHeight - GameConfig.topboardHeight
                    - this.layerOffsetY * 4.0f - 30.0f) / 8.0f;
        } else if (this.rowCount == 9 && this.colCount == 9) {
            this.layerOffsetX = 4.0f;
            this.layerOffsetY = 4.0f;
            this.cellWidth = (this.boardWidth - this.layerOffsetX * 4.0f - 10.0f) / 9.0f;
            this.cellHeight = (this.boardHeight - GameConfig.backButtonHeight - GameConfig.topboardHeight
                    - this.layerOffsetY * 4.0f - 30.0f) / 9.0f;
        } else {
            this.layerOffsetX = 3.0f;
            this.layerOffsetY = 3.0f;
            this.cellWidth = (this.boardWidth - this.layerOffsetX * 4.0f - 10.0f) / 10.0f;
            this.cellHeight = (this.boardHeight - GameConfig.backButtonHeight - GameConfig.topboardHeight
                    - this.layerOffsetY * 4.0f - 30.0f) / 10.0f;
        }
        // Mode 1 below stage 5 uses the natural tile size and centres the grid horizontally: it
        // spans from boardX to boardWidth - boardX. Other stages keep the computed cells.
        if (GameConfig.mode == 1 && GameConfig.stage < 5) {
            this.cellWidth = GameConfig.tileWidth;
            this.cellHeight = GameConfig.tileHeight;
            this.boardX = (this.boardWidth - this.cellWidth * this.colCount) / 2.0f;
            this.boardY = (this.boardHeight + this.rowCount * this.cellHeight - GameConfig.topboardHeight - this.cellHeight
                    - 20.0f - this.layerOffsetY * 4.0f) / 2.0f;
        } else {
            // Aligns the right side: the last column's right edge, boardX + colCount * cellWidth,
            // lands at boardWidth - layerOffsetX - 5.
            this.boardX = this.boardWidth - this.cellWidth * this.colCount - this.layerOffsetX - 5.0f;
            // The top row sits below the top board with four layer offsets and 20 to spare, which
            // leaves room for upper layers drawn higher.
            this.boardY = this.boardHeight - GameConfig.topboardHeight - this.cellHeight
                    - this.layerOffsetY * 4.0f - 20.0f;
        }
        this.limitX = this.boardWidth - this.cellWidth - this.layerOffsetX - 5.0f;
        this.limitY = this.boardHeight - GameConfig.topboardHeight - this.cellHeight * this.rowCount
                - this.layerOffsetY * 4.0f - 20.0f;
        // Maps layout index i to layer i / perLayer, row (i - layer * perLayer) / rowCount and
        // column i % colCount. The column needs no layer subtraction because perLayer is a
        // multiple of colCount. E.g. side 10, i = 257 gives layer 2, row 5, column 7.
        int perLayer = this.rowCount * this.colCount;
        int tileIndex = 0;
        for (int i = 0; i < total; i++) {
            // Empty cells take no dealt value; tileIndex advances only for placed tiles.
            if (Integer.parseInt(chars[i] + "") == 0) {
                continue;
            }
            if (i >= 0 && i < perLayer) {
                this.tiles[0][i / this.rowCount][i % this.colCount] = created[tileIndex];
                this.tileIds[0][i / this.rowCount][i % this.colCount] = this.tileValues[tileIndex];
            } else if (i >= perLayer && i < perLayer * 2) {
                this.tiles[1][(i - perLayer) / this.rowCount][i % this.colCount] = created[tileIndex];
                this.tileIds[1][(i - perLayer) / this.rowCount][i % this.colCount] = this.tileValues[tileIndex];
            } else if (i >= perLayer * 2 && i < perLayer * 3) {
                this.tiles[2][(i - perLayer * 2) / this.rowCount][i % this.colCount] = created[tileIndex];
                this.tileIds[2][(i - perLayer * 2) / this.rowCount][i % this.colCount] = this.tileValues[tileIndex];
            } else if (i >= perLayer * 3 && i < perLayer * 4) {
                this.tiles[3][(i - perLayer * 3) / this.rowCount][i % this.colCount] = created[tileIndex];
                this.tileIds[3][(i - perLayer * 3) / this.rowCount][i % this.colCount] = this.tileValues[tileIndex];
            } else {
                // Characters past the fourth layer are skipped without taking a value.
                continue;
            }
            tileIndex++;
        }
    }

    /**
     * Handles a touch on a free tile. The first touch selects it. The second removes the pair if
     * the values are equal and the actors differ, drops the selection if the same tile is touched
     * again, and otherwise moves the selection to the new tile.
     */
    private void selectTile(int layer, int row, int col, Image touchedTile) {
        if (!this.selecting) {
            this.selLayer = layer;
            this.selRow = row;
            this.selCol = col;
            this.selValue = this.tileIds[layer][row][col];
            this.selTile = touchedTile;
            // The frame pair is rebuilt on every first pick. At 0.5 s per frame in LOOP mode, the
            // highlight flips twice a second.
            this.select1Region = this.atlas.findRegion("select1");
            this.select2Region = this.atlas.findRegion("select2");
            TextureRegion[] frames = new TextureRegion[]{
                    new TextureRegion(this.select1Region),
                    new TextureRegion(this.select2Region)
            };
            this.selectAnimation = new Animation(0.5f, frames);
            this.selectAnimation.setPlayMode(Animation.PlayMode.LOOP);
            this.selecting = true;
            SoundManager.playSound(SoundManager.SOUND_SELECT);
            return;
        }
        // On the second pick, the earlier selection moves into the prev fields, and the touched
        // tile becomes the current selection whatever the outcome.
        this.prevLayer = this.selLayer;
        this.prevRow = this.selRow;
        this.prevCol = this.selCol;
        this.prevValue = this.selValue;
        this.prevTile = this.selTile;
        this.selLayer = layer;
        this.selRow = row;
        this.selCol = col;
        this.selValue = this.tileIds[layer][row][col];
        this.selTile = touchedTile;
        // Comparing actors keeps a double tap on one tile from counting as a pair.
        if (this.prevValue == this.selValue && this.prevTile != touchedTile) {
            SoundManager.playSound(SoundManager.SOUND_SELECT_VALID);
            // remainingTiles still includes this pair here. Phase 0 files the pair in the alt
            // slots and switches to 1; phase 1 uses the other slots and switches back. Two quick
            // matches therefore animate in separate slots. WHITE removes any gold hint tint.
            if (this.pairPhase == 0 && this.remainingTiles >= 2) {
                this.altPairTileA = this.tiles[this.prevLayer][this.prevRow][this.prevCol];
                this.altPairTileA.setColor(Color.WHITE);
                this.altPairTileB = this.tiles[this.selLayer][this.selRow][this.selCol];
                this.altPairTileB.setColor(Color.WHITE);
                this.pairPhase = 1;
            } else if (this.pairPhase == 1 && this.remainingTiles >= 2) {
                this.pairTileA = this.tiles[this.prevLayer][this.prevRow][this.prevCol];
                this.pairTileA.setColor(Color.WHITE);
                this.pairTileB = this.tiles[this.selLayer][this.selRow][this.selCol];
                this.pairTileB.setColor(Color.WHITE);
                this.pairPhase = 0;
            }
            // The pair leaves the grid at once. Its actors come off the group and both cells empty
            // in tiles and tileIds, so isTileFree and the hint search already see the freed space.
            this.boardGroup.removeActor(this.tiles[this.prevLayer][this.prevRow][this.prevCol]);
            this.boardGroup.removeActor(this.tiles[this.selLayer][this.selRow][this.selCol]);
            this.tiles[this.prevLayer][this.prevRow][this.prevCol] = null;
            this.tiles[this.selLayer][this.selRow][this.selCol] = null;
            this.tileIds[this.prevLayer][this.prevRow][this.prevCol] = 0;
            this.tileIds[this.selLayer][this.selRow][this.selCol] = 0;
            this.remainingTiles -= 2;
            this.selecting = false;
            // A match made after the hint countdown reached 0 with a hint shown scores 50; any
            // other match scores 100.
            if (this.hintShown && this.hintCountdown == 0) {
                this.score += 50;
            } else {
                this.score += 100;
            }
            // Restarts the hint cycle for the changed board.
            resetSelection();
            // pairPhase now names the slot just filled: 0 means pairTileA and pairTileB, 1 means
            // the alt slots.
            if (this.pairPhase == 0 && this.remainingTiles >= 0) {
                // Re-adding places the two actors last in the group, so they draw over the rest
                // while they swing. 0.4 s later the task removes them, clears the slot and calls
                // onPairCleared.
                this.boardGroup.addActor(this.pairTileA);
                this.boardGroup.addActor(this.pairTileB);
                ActionEffects.swing(this.pairTileA, this.cellHeight);
                ActionEffects.swing(this.pairTileB, this.cellHeight);
                // The timer is made once and then reused, so a later match adds its task to the
                // same timer.
                if (this.removeTimerA == null) {
                    this.removeTimerA = new Timer();
                    this.removeTimerA.scheduleTask(new Timer.Task() {
                        @Override
                        public void run() {
                            MahjongBoard.this.boardGroup.removeActor(MahjongBoard.this.pairTileA);
                            MahjongBoard.this.boardGroup.removeActor(MahjongBoard.this.pairTileB);
                            MahjongBoard.this.pairTileA = null;
                            MahjongBoard.this.pairTileB = null;
                            MahjongBoard.this.onPairCleared();
                        }
                    }, 0.4f);
                    this.removeTimerA.start();
                } else {
                    this.removeTimerA.scheduleTask(new Timer.Task() {
                        @Override
                        public void run() {
                            MahjongBoard.this.boardGroup.removeActor(MahjongBoard.this.pairTileA);
                            MahjongBoard.this.boardGroup.removeActor(MahjongBoard.this.pairTileB);
                            MahjongBoard.this.pairTileA = null;
                            MahjongBoard.this.pairTileB = null;
                            MahjongBoard.this.onPairCleared();
                        }
                    }, 0.4f);
                    this.removeTimerA.start();
                }
            } else if (this.pairPhase == 1 && this.remainingTiles >= 0) {
                this.boardGroup.addActor(this.altPairTileA);
                this.boardGroup.addActor(this.altPairTileB);
                ActionEffects.swing(this.altPairTileA, this.cellHeight);
                ActionEffects.swing(this.altPairTileB, this.cellHeight);
                if (this.removeTimerB == null) {
                    this.removeTimerB = new Timer();
                    this.removeTimerB.scheduleTask(new Timer.Task() {
                        @Override
                        public void run() {
                            MahjongBoard.this.boardGroup.removeActor(MahjongBoard.this.altPairTileA);
                            MahjongBoard.this.boardGroup.removeActor(MahjongBoard.this.altPairTileB);
                            MahjongBoard.this.altPairTileA = null;
                            MahjongBoard.this.altPairTileB = null;
                            MahjongBoard.this.onPairCleared();
                        }
                    }, 0.4f);
                    this.removeTimerB.start();
                } else {
                    this.removeTimerB.scheduleTask(new Timer.Task() {
                        @Override
                        public void run() {
                            MahjongBoard.this.boardGroup.removeActor(MahjongBoard.this.altPairTileA);
                            MahjongBoard.this.boardGroup.removeActor(MahjongBoard.this.altPairTileB);
                            MahjongBoard.this.altPairTileA = null;
                            MahjongBoard.this.altPairTileB = null;
                            MahjongBoard.this.onPairCleared();
                        }
                    }, 0.4f);
                    this.removeTimerB.start();
                }
            }
            // A layer-0 edge may have changed, so the next updateTilePositions sees the new gaps.
            updateEdgeTiles();
        } else {
            // No match. E.g. a tile of value 5 and then one of value 7 leaves the 7 selected.
            // Touching the 7 again gives prev and current the same actor and value, and the
            // selection ends.
            SoundManager.playSound(SoundManager.SOUND_SELECT);
            if (this.prevValue == this.selValue && this.prevTile == this.selTile) {
                this.selecting = false;
            }
        }
    }

    /**
     * A tile is free when the cell directly above it is empty and it is not flanked on both sides
     * in its own layer and row. First and last column tiles only need the cell above empty.
     * Touches pass allowShake 1, which shakes a flanked tile that nothing covers; hint and shuffle
     * pass 2 and get no effect.
     */
    private boolean isTileFree(int layer, int row, int col, int allowShake) {
        if (col == 0 || col == this.colCount - 1) {
            // Nothing can cover a tile on the top layer.
            if (layer == this.layerCount - 1) {
                return true;
            }
            return this.tiles[layer + 1][row][col] == null;
        }
        // Rows play no part; only the left and right neighbours in the same row and layer can
        // block.
        boolean blockedOnSides = this.tiles[layer][row][col - 1] != null && this.tiles[layer][row][col + 1] != null;
        if (blockedOnSides) {
            // A flanked tile that is also covered does not shake.
            if (layer == this.layerCount - 1 && allowShake == 1) {
                ActionEffects.shake(this.tiles[layer][row][col]);
            } else if (layer < this.layerCount - 1 && this.tiles[layer + 1][row][col] == null && allowShake == 1) {
                ActionEffects.shake(this.tiles[layer][row][col]);
            }
            return false;
        }
        if (layer == this.layerCount - 1) {
            return true;
        }
        return this.tiles[layer + 1][row][col] == null;
    }

    /**
     * Scans only layer 0, whose edges computeEdgeBounds uses to measure freed space. The null
     * written inside the loop is overwritten when a tile is found, so it remains only for an empty
     * row or column. Needs the arrays made by setupTiles.
     */
    private void updateEdgeTiles() {
        for (int row = 0; row < this.rowCount; row++) {
            for (int col = 0; col < this.colCount; col++) {
                if (this.tiles[0][row][col] != null) {
                    this.rowEdgeTiles[row] = this.tiles[0][row][col];
                    break;
                }
                this.rowEdgeTiles[row] = null;
            }
        }
        for (int col = 0; col < this.colCount; col++) {
            for (int row = 0; row < this.rowCount; row++) {
                if (this.tiles[0][row][col] != null) {
                    this.colEdgeTiles[col] = this.tiles[0][row][col];
                    break;
                }
                this.colEdgeTiles[col] = null;
            }
        }
    }

    /**
     * Scans from the top layer down, keyed by value. The first free tile of each value is cached
     * as "layer#row#col", and the next free tile with a cached value ends the search. E.g. free
     * 12s at (3,2,4) and then (1,5,0) give hint (3,2,4) and pair (1,5,0). Returns false when no
     * value has two free tiles.
     */
    private boolean findHintPair() {
        Map<String, String> cache = new HashMap<String, String>();
        for (int layer = this.tileIds.length - 1; layer >= 0; layer--) {
            for (int row = 0; row < this.tileIds[layer].length; row++) {
                for (int col = 0; col < this.tileIds[layer][row].length; col++) {
                    if (this.tileIds[layer][row][col] == 0) {
                        continue;
                    }
                    if (cache.size() > 0) {
                        String stored = cache.get("" + this.tileIds[layer][row][col]);
                        if (stored != null && isTileFree(layer, row, col, 2)) {
                            String[] coords = stored.split("#");
                            this.hintLayer = Integer.parseInt(coords[0]);
                            this.hintRow = Integer.parseInt(coords[1]);
                            this.hintCol = Integer.parseInt(coords[2]);
                            this.pairLayer = layer;
                            this.pairRow = row;
                            this.pairCol = col;
                            return true;
                        }
                    }
                    // Only free tiles are cached, and a value's entry is never replaced, because a
                    // second free tile returns first.
                    if (isTileFree(layer, row, col, 2)) {
                        cache.put("" + this.tileIds[layer][row][col], layer + "#" + row + "#" + col);
                    }
                }
            }
        }
        return false;
    }

    /**
     * Measures how far the grid could still grow on each side, from the outermost occupied layer-0
     * columns and rows. It must run before the growth cases in updateTilePositions, which compare
     * these gaps with one cell plus offset.
     */
    private void computeEdgeBounds() {
        this.firstColIndex = 0;
        this.lastColIndex = this.colCount - 1;
        int col;
        for (col = 0; col < this.colEdgeTiles.length; col++) {
            if (this.colEdgeTiles[col] != null) {
                this.firstColIndex = col;
                this.firstColTile = this.colEdgeTiles[col];
                break;
            }
        }
        for (col = this.colEdgeTiles.length - 1; col >= 0; col--) {
            if (this.colEdgeTiles[col] != null) {
                this.lastColIndex = col;
                this.lastColTile = this.colEdgeTiles[col];
                break;
            }
        }
        // Left gap: the width of the empty leading columns, less the shift and the (colCount + 1)
        // offsets that growth has already used. E.g. cell 40, no offset or shift, first occupied
        // column 2: gapX = 80.
        this.gapX = (this.cellWidth + this.offsetX) * this.firstColIndex
                - this.offsetXShift - (this.colCount + 1) * this.offsetX;
        // Right gap: the trailing empty columns plus the shift. E.g. last occupied column 8 of 10
        // gives 40, and gapLeft, the difference, is 40.
        this.gapRight = (this.cellWidth + this.offsetX) * (this.colCount - 1 - this.lastColIndex)
                + this.offsetXShift;
        this.gapLeft = this.gapX - this.gapRight;
        this.firstRowWithTile = 0;
        this.lastRowWithTile = this.rowCount - 1;
        int row;
        for (row = 0; row < this.rowEdgeTiles.length; row++) {
            if (this.rowEdgeTiles[row] != null) {
                this.firstRowWithTile = row;
                this.firstRowTile = this.rowEdgeTiles[row];
                break;
            }
        }
        for (row = this.rowEdgeTiles.length - 1; row >= 0; row--) {
            if (this.rowEdgeTiles[row] != null) {
                this.lastRowWithTile = row;
                this.lastRowTile = this.rowEdgeTiles[row];
                break;
            }
        }
        // Same measurement for rows: gapTop covers the empty top rows, gapBottom the empty bottom
        // rows, and spareX is their difference.
        this.gapTop = (this.cellHeight + this.offsetY) * this.firstRowWithTile
                - this.offsetYShift - (this.rowCount + 1) * this.offsetY;
        this.gapBottom = (this.cellHeight + this.offsetY) * (this.rowCount - 1 - this.lastRowWithTile)
                + this.offsetYShift;
        this.spareX = this.gapTop - this.gapBottom;
    }

    /**
     * The countdown holds each value for at least one 50 ms tick, so this must be polled at least
     * that often to see 95 and 0.
     */
    public void updateHintTimer(SpriteBatch batch, final Image timeline, Label countdownLabel) {
        // The value passed to setScaleX is the countdown over 100, e.g. 45 gives 0.45; the label reads
        // "+45".
        timeline.setScaleX(this.hintCountdown / 100.0f);
        countdownLabel.setText("+" + this.hintCountdown);
        // The search runs while the countdown is exactly 95. That is before checkGameOver checks
        // at 90, so hintShown is settled by then.
        if (this.hintCountdown == 95) {
            this.hintShown = findHintPair();
        } else if (this.hintCountdown == 0 && this.hintShown) {
            resetHintTiles();
        }
    }

    /**
     * Draws the selection animation around the selected cell, 15 pixels wider on each side. It
     * uses the saved layout, so it matches the tiles as last placed. It returns early when there
     * is no selection or the selected cell is now empty.
     */
    public void drawSelection(SpriteBatch batch) {
        if (!this.selecting || this.tiles[this.selLayer][this.selRow][this.selCol] == null) {
            return;
        }
        // Frame time accumulates across selections, and the looping key frame alternates every 0.5
        // s.
        this.stateTime += Gdx.graphics.getDeltaTime();
        this.currentFrame = this.selectAnimation.getKeyFrame(this.stateTime, true);
        batch.setColor(Color.WHITE);
        // x and y follow the saved-layout placement in updateTilePositions less 15. Width and
        // height add 30 to the grown cell.
        batch.draw(this.currentFrame,
                this.boardX + this.selCol * (this.cellWidth + this.savedOffsetX) - this.selLayer * this.layerOffsetX - 15.0f - this.savedShiftX + (-this.colCount * this.savedOffsetX),
                this.boardY - this.selRow * (this.cellHeight + this.savedOffsetY) + this.selLayer * this.layerOffsetY - 15.0f + this.savedShiftY + this.rowCount * this.savedOffsetY,
                this.cellWidth + this.savedOffsetX + 30.0f,
                this.cellHeight + this.savedOffsetY + 30.0f);
    }

    /**
     * Returns 2 at most once per board, guarded by finished, after stopping the clock, tick and
     * removal timers. It fires when time has run out with tiles left, or at countdown 90 when no
     * free pair was found. In the second case, either no re-deal is left, or re-deals are left
     * and exactly two tiles remain. After onPairCleared sets finished, it never fires.
     */
    public int checkGameOver(int remainingRetries) {
        // Each branch stops the clock, tick and removal timers before returning, so nothing counts
        // on once the stage is lost. A return of 0 means play goes on.
        if (this.remainingTiles > 0 && this.timeRemaining == 0 && !this.finished) {
            disposeTickTimer();
            disposeCountdown();
            cancelPairTimers();
            this.finished = true;
            return 2;
        }
        // hintCountdown holds 90 for a single tick, so this check must be polled at least every 50
        // ms to catch it.
        if (this.remainingTiles > 0 && this.timeRemaining > 0 && this.hintCountdown == 90
                && remainingRetries == 0 && !this.hintShown && !this.finished) {
            disposeTickTimer();
            disposeCountdown();
            cancelPairTimers();
            this.finished = true;
            return 2;
        }
        // With two tiles left and no free pair, a re-deal keeps the same two occupied cells.
        // Freedom depends only on which cells are occupied, so a re-deal could not free them.
        if (this.remainingTiles == 2 && this.timeRemaining > 0 && this.hintCountdown == 90
                && remainingRetries > 0 && !this.hintShown && !this.finished) {
            disposeTickTimer();
            disposeCountdown();
            cancelPairTimers();
            this.finished = true;
            return 2;
        }
        return 0;
    }

    /**
     * Formats as 0M : SS, e.g. 125 gives "02 : 05" and 70 gives "01 : 10". The fixed leading 0
     * fits the 3-minute maximum. It also stores minutes and seconds for drawScore.
     */
    public void updateTimeLabel(Label timeLabel) {
        this.minutes = this.timeRemaining / 60;
        this.seconds = this.timeRemaining % 60;
        if (this.seconds > 9) {
            timeLabel.setText("0" + this.minutes + " : " + this.seconds);
        } else {
            timeLabel.setText("0" + this.minutes + " : 0" + this.seconds);
        }
    }

    /**
     * Stops the clock for good. clear drops its task, and the null turns pause and resume into
     * no-ops afterwards.
     */
    public void disposeCountdown() {
        if (this.clockTimer != null) {
            this.clockTimer.stop();
            this.clockTimer.clear();
            this.clockTimer = null;
        }
    }

    /**
     * libGDX Timer.stop keeps the scheduled task, and start resumes it.
     */
    public void resumeCountdown() {
        if (this.clockTimer != null) {
            this.clockTimer.start();
        }
    }

    public void pauseCountdown() {
        if (this.clockTimer != null) {
            this.clockTimer.stop();
        }
    }

    public int getTimeRemaining() {
        return this.timeRemaining;
    }

    /**
     * Counts occupied cells by scanning tileIds, independently of remainingTiles. Tiles still
     * animating out are not counted.
     */
    public int getTileCount() {
        ArrayList<Integer> ids = new ArrayList<Integer>();
        for (int layer = 0; layer < this.tileIds.length; layer++) {
            for (int row = 0; row < this.tileIds[layer].length; row++) {
                for (int col = 0; col < this.tileIds[layer][row].length; col++) {
                    if (this.tileIds[layer][row][col] != 0) {
                        ids.add(this.tileIds[layer][row][col]);
                    }
                }
            }
        }
        return ids.size();
    }

    public int getScore() {
        return this.score;
    }

    /**
     * Grows the cells into space freed at the edges of layer 0, then places the tiles. Mode 1
     * below stage 5 just lays out the grid at natural size. Otherwise at most one growth case runs
     * per call, chosen by which gaps can fit one more cell plus offset. The gaps shrink as offsets
     * and shifts grow, so repeated calls enlarge the grid step by step.
     */
    public void updateTilePositions() {
        computeEdgeBounds();
        // This branch never changes the offsets or tilesMoved, so the saved fields stay 0 and
        // drawSelection's formula gives this same grid.
        if (GameConfig.mode == 1 && GameConfig.stage < 5) {
            for (int layer = 0; layer < this.tiles.length; layer++) {
                for (int row = 0; row < this.tiles[layer].length; row++) {
                    for (int col = 0; col < this.tiles[layer][row].length; col++) {
                        if (this.tiles[layer][row][col] != null) {
                            float px = col * this.cellWidth - layer * this.layerOffsetX;
                            float py = row * this.cellHeight - layer * this.layerOffsetY;
                            this.tiles[layer][row][col].setSize(this.cellWidth, this.cellHeight);
                            this.tiles[layer][row][col].setPosition(this.boardX + px, this.boardY - py);
                        }
                    }
                }
            }
        } else {
            // skipStep lets only the first matching growth case act on this call.
            boolean skipStep = false;
            // Room on the left and top only, with cells under 1.3 times the natural tile. Growth
            // goes left and up, which the placement formula produces with no shift change.
            if (this.gapX >= this.cellWidth + this.offsetX && this.gapTop >= this.cellHeight + this.offsetY
                    && this.gapRight < this.cellWidth + this.offsetX && this.gapBottom < this.cellHeight + this.offsetY
                    && this.cellWidth < GameConfig.tileWidth * 1.3f && this.cellHeight < GameConfig.tileHeight * 1.3f) {
                // Each axis grows by one cell plus offset spread over the columns (or rows) when
                // the gap exceeds that, and otherwise by the gap spread the same way. E.g. cell
                // 40, offset 0, 10 columns, gapX 60: offsetX becomes 4.
                if (this.gapX > this.cellWidth + this.offsetX) {
                    offsetX += (cellWidth + offsetX) / colCount;
                } else {
                    offsetX += gapX / colCount;
                }
                if (this.gapTop > this.cellHeight + this.offsetY) {
                    offsetY += (cellHeight + offsetY) / rowCount;
                } else {
                    offsetY += gapTop / rowCount;
                }
                // Caps cell plus offset at 1.3 times the natural tile size.
                if (this.cellWidth + this.offsetX > GameConfig.tileWidth * 1.3f) {
                    this.offsetX = GameConfig.tileWidth * 1.3f - this.cellWidth;
                }
                if (this.cellHeight + this.offsetY > GameConfig.tileHeight * 1.3f) {
                    this.offsetY = GameConfig.tileHeight * 1.3f - this.cellHeight;
                }
                // Keeps proportions: the axis that grew by the larger fraction of its base cell is
                // cut to match the other. E.g. base 40 by 50 with offsets 6 and 5: 6/40 > 5/50, so
                // offsetX becomes 40 * 5 / 50 = 4.
                if (this.offsetX > 0.0f && this.offsetY > 0.0f) {
                    if (this.offsetX / this.baseTileWidth > this.offsetY / this.baseTileHeight) {
                        this.offsetX = this.baseTileWidth * this.offsetY / this.baseTileHeight;
                    } else {
                        this.offsetY = this.baseTileHeight * this.offsetX / this.baseTileWidth;
                    }
                }
                skipStep = true;
            }
            // Room on the left and bottom. X grows left as usual, and Y grows into the bottom gap,
            // but only when offsetX is positive.
            if (this.gapX >= this.cellWidth + this.offsetX && this.gapTop < this.cellHeight + this.offsetY
                    && this.gapRight < this.cellWidth + this.offsetX && this.gapBottom >= this.cellHeight + this.offsetY
                    && this.cellWidth < GameConfig.tileWidth * 1.3f && this.cellHeight < GameConfig.tileHeight * 1.3f
                    && !skipStep) {
                float startOffsetY = this.offsetY;
                if (this.gapX > this.cellWidth + this.offsetX) {
                    offsetX += (cellWidth + offsetX) / colCount;
                } else {
                    offsetX += gapX / colCount;
                }
                if (this.offsetX > 0.0f) {
                    if (this.gapBottom > this.cellHeight + this.offsetY) {
                        offsetY += (cellHeight + offsetY) / rowCount;
                    } else {
                        offsetY += gapBottom / rowCount;
                    }
                }
                if (this.cellWidth + this.offsetX > GameConfig.tileWidth * 1.3f) {
                    this.offsetX = GameConfig.tileWidth * 1.3f - this.cellWidth;
                }
                if (this.cellHeight + this.offsetY > GameConfig.tileHeight * 1.3f) {
                    this.offsetY = GameConfig.tileHeight * 1.3f - this.cellHeight;
                }
                if (this.offsetX > 0.0f && this.offsetY > 0.0f) {
                    if (this.offsetX / this.baseTileWidth > this.offsetY / this.baseTileHeight) {
                        this.offsetX = this.baseTileWidth * this.offsetY / this.baseTileHeight;
                    } else {
                        this.offsetY = this.baseTileHeight * this.offsetX / this.baseTileWidth;
                    }
                }
                skipStep = true;
                // A tile's y is boardY - row * (cell + offsetY) + offsetYShift + rowCount *
                // offsetY, so raising offsetY by d moves row 0 up rowCount * d. Taking d *
                // (rowCount + 1) off the shift turns that into row 0 down d and the last row down
                // rowCount * d, so the grid grows downward.
                this.offsetYShift -= (this.offsetY - startOffsetY) * (this.rowCount + 1);
            }
            // Room on the right and top. X grows into the right gap, and Y grows upward.
            if (this.gapX < this.cellWidth + this.offsetX && this.gapTop >= this.cellHeight + this.offsetY
                    && this.gapRight >= this.cellWidth + this.offsetX && this.gapBottom < this.cellHeight + this.offsetY
                    && this.cellWidth < GameConfig.tileWidth * 1.3f && this.cellHeight < GameConfig.tileHeight * 1.3f
                    && !skipStep) {
                float startOffsetX = this.offsetX;
                if (this.gapRight > this.cellWidth + this.offsetX) {
                    offsetX += (cellWidth + offsetX) / colCount;
                } else {
                    offsetX += gapRight / colCount;
                }
                if (this.gapTop > this.cellHeight + this.offsetY) {
                    offsetY += (cellHeight + offsetY) / rowCount;
                } else {
                    offsetY += gapTop / rowCount;
                }
                if (this.cellWidth + this.offsetX > GameConfig.tileWidth * 1.3f) {
                    this.offsetX = GameConfig.tileWidth * 1.3f - this.cellWidth;
                }
                if (this.offsetX > 0.0f) {
                    if (this.cellHeight + this.offsetY > GameConfig.tileHeight * 1.3f) {
                        this.offsetY = GameConfig.tileHeight * 1.3f - this.cellHeight;
                    }
                }
                if (this.offsetX > 0.0f && this.offsetY > 0.0f) {
                    if (this.offsetX / this.baseTileWidth > this.offsetY / this.baseTileHeight) {
                        this.offsetX = this.baseTileWidth * this.offsetY / this.baseTileHeight;
                    } else {
                        this.offsetY = this.baseTileHeight * this.offsetX / this.baseTileWidth;
                    }
                }
                skipStep = true;
                // A tile's x is boardX + col * (cell + offsetX) - offsetXShift - colCount *
                // offsetX, which grows the grid leftward. Subtracting d * (colCount + 1) from the
                // shift instead moves column 0 right d and the last column right colCount * d.
                this.offsetXShift -= (this.offsetX - startOffsetX) * (this.colCount + 1);
            }
            // Room on the right and bottom. Both axes grow away from the origin side, so both
            // shifts are adjusted.
            if (this.gapX < this.cellWidth + this.offsetX && this.gapTop < this.cellHeight + this.offsetY
                    && this.gapRight >= this.cellWidth + this.offsetX && this.gapBottom >= this.cellHeight + this.offsetY
                    && this.cellWidth < GameConfig.tileWidth * 1.3f && this.cellHeight < GameConfig.tileHeight * 1.3f
                    && !skipStep) {
                float startOffsetX = this.offsetX;
                float startOffsetY = this.offsetY;
                if (this.gapRight > this.cellWidth + this.offsetX) {
                    offsetX += (cellWidth + offsetX) / colCount;
                } else {
                    offsetX += gapRight / colCount;
                }
                if (this.gapBottom > this.cellHeight + this.offsetY) {
                    offsetY += (cellHeight + offsetY) / rowCount;
                } else {
                    offsetY += gapBottom / rowCount;
                }
                if (this.cellWidth + this.offsetX > GameConfig.tileWidth * 1.3f) {
                    this.offsetX = GameConfig.tileWidth * 1.3f - this.cellWidth;
                }
                if (this.cellHeight + this.offsetY > GameConfig.tileHeight * 1.3f) {
                    this.offsetY = GameConfig.tileHeight * 1.3f - this.cellHeight;
                }
                if (this.offsetX > 0.0f && this.offsetY > 0.0f) {
                    if (this.offsetX / this.baseTileWidth > this.offsetY / this.baseTileHeight) {
                        this.offsetX = this.baseTileWidth * this.offsetY / this.baseTileHeight;
                    } else {
                        this.offsetY = this.baseTileHeight * this.offsetX / this.baseTileWidth;
                    }
                }
                skipStep = true;
                this.offsetXShift -= (this.offsetX - startOffsetX) * (this.colCount + 1);
                this.offsetYShift -= (this.offsetY - startOffsetY) * (this.rowCount + 1);
            }
            // Room on the left, top and right but not the bottom. Growth goes left and up, as in
            // the first case.
            if (this.gapX >= this.cellWidth + this.offsetX && this.gapTop >= this.cellHeight + this.offsetY
                    && this.gapRight >= this.cellWidth + this.offsetX && this.gapBottom < this.cellHeight + this.offsetY
                    && this.cellWidth < GameConfig.tileWidth * 1.3f && this.cellHeight < GameConfig.tileHeight * 1.3f
                    && !skipStep) {
                if (this.gapX > this.cellWidth + this.offsetX) {
                    offsetX += (cellWidth + offsetX) / colCount;
                } else {
                    offsetX += gapX / colCount;
                }
                if (this.gapTop > this.cellHeight + this.offsetY) {
                    offsetY += (cellHeight + offsetY) / rowCount;
                } else {
                    offsetY += gapTop / rowCount;
                }
                if (this.cellWidth + this.offsetX > GameConfig.tileWidth * 1.3f) {
                    this.offsetX = GameConfig.tileWidth * 1.3f - this.cellWidth;
                }
                if (this.cellHeight + this.offsetY > GameConfig.tileHeight * 1.3f) {
                    this.offsetY = GameConfig.tileHeight * 1.3f - this.cellHeight;
                }
                if (this.offsetX > 0.0f && this.offsetY > 0.0f) {
                    if (this.offsetX / this.baseTileWidth > this.offsetY / this.baseTileHeight) {
                        this.offsetX = this.baseTileWidth * this.offsetY / this.baseTileHeight;
                    } else {
                        this.offsetY = this.baseTileHeight * this.offsetX / this.baseTileWidth;
                    }
                }
                skipStep = true;
            }
            // Room on the left, top and bottom but not the right. Growth goes left and up. This
            // case accepts cells under twice the natural size, though the clamps below still cap
            // them at 1.3 times.
            if (this.gapX >= this.cellWidth + this.offsetX && this.gapTop >= this.cellHeight + this.offsetY
                    && this.gapRight < this.cellWidth + this.offsetX && this.gapBottom >= this.cellHeight + this.offsetY
                    && this.cellWidth < GameConfig.tileWidth * 2.0f && this.cellHeight < GameConfig.tileHeight * 2.0f
                    && !skipStep) {
                if (this.gapX > this.cellWidth + this.offsetX) {
                    offsetX += (cellWidth + offsetX) / colCount;
                } else {
                    offsetX += gapX / colCount;
                }
                if (this.gapTop > this.cellHeight + this.offsetY) {
                    offsetY += (cellHeight + offsetY) / rowCount;
                } else {
                    offsetY += gapTop / rowCount;
                }
                if (this.cellWidth + this.offsetX > GameConfig.tileWidth * 1.3f) {
                    this.offsetX = GameConfig.tileWidth * 1.3f - this.cellWidth;
                }
                if (this.cellHeight + this.offsetY > GameConfig.tileHeight * 1.3f) {
                    this.offsetY = GameConfig.tileHeight * 1.3f - this.cellHeight;
                }
                if (this.offsetX > 0.0f && this.offsetY > 0.0f) {
                    if (this.offsetX / this.baseTileWidth > this.offsetY / this.baseTileHeight) {
                        this.offsetX = this.baseTileWidth * this.offsetY / this.baseTileHeight;
                    } else {
                        this.offsetY = this.baseTileHeight * this.offsetX / this.baseTileWidth;
                    }
                }
                skipStep = true;
            }
            // Room on the left, right and bottom but not the top. Growth goes left and down.
            if (this.gapX >= this.cellWidth + this.offsetX && this.gapTop < this.cellHeight + this.offsetY
                    && this.gapRight >= this.cellWidth + this.offsetX && this.gapBottom >= this.cellHeight + this.offsetY
                    && this.cellWidth < GameConfig.tileWidth * 1.3f && this.cellHeight < GameConfig.tileHeight * 1.3f
                    && !skipStep) {
                float startOffsetY = this.offsetY;
                if (this.gapX > this.cellWidth + this.offsetX) {
                    offsetX += (cellWidth + offsetX) / colCount;
                } else {
                    offsetX += gapX / colCount;
                }
                if (this.gapBottom > this.cellHeight + this.offsetY) {
                    offsetY += (cellHeight + offsetY) / rowCount;
                } else {
                    offsetY += gapBottom / rowCount;
                }
                if (this.cellWidth + this.offsetX > GameConfig.tileWidth * 1.3f) {
                    this.offsetX = GameConfig.tileWidth * 1.3f - this.cellWidth;
                }
                if (this.cellHeight + this.offsetY > GameConfig.tileHeight * 1.3f) {
                    this.offsetY = GameConfig.tileHeight * 1.3f - this.cellHeight;
                }
                if (this.offsetX > 0.0f && this.offsetY > 0.0f) {
                    if (this.offsetX / this.baseTileWidth > this.offsetY / this.baseTileHeight) {
                        this.offsetX = this.baseTileWidth * this.offsetY / this.baseTileHeight;
                    } else {
                        this.offsetY = this.baseTileHeight * this.offsetX / this.baseTileWidth;
                    }
                }
                skipStep = true;
                this.offsetYShift -= (this.offsetY - startOffsetY) * (this.rowCount + 1);
            }
            // Room on the right, top and bottom but not the left. Growth goes right and up.
            if (this.gapX < this.cellWidth + this.offsetX && this.gapTop >= this.cellHeight + this.offsetY
                    && this.gapRight >= this.cellWidth + this.offsetX && this.gapBottom >= this.cellHeight + this.offsetY
                    && this.cellWidth < GameConfig.tileWidth * 1.3f && this.cellHeight < GameConfig.tileHeight * 1.3f
                    && !skipStep) {
                float startOffsetX = this.offsetX;
                if (this.gapRight > this.cellWidth + this.offsetX) {
                    offsetX += (cellWidth + offsetX) / colCount;
                } else {
                    offsetX += gapRight / colCount;
                }
                if (this.gapTop > this.cellHeight + this.offsetY) {
                    offsetY += (cellHeight + offsetY) / rowCount;
                } else {
                    offsetY += gapTop / rowCount;
                }
                if (this.cellWidth + this.offsetX > GameConfig.tileWidth * 1.3f) {
                    this.offsetX = GameConfig.tileWidth * 1.3f - this.cellWidth;
                }
                if (this.cellHeight + this.offsetY > GameConfig.tileHeight * 1.3f) {
                    this.offsetY = GameConfig.tileHeight * 1.3f - this.cellHeight;
                }
                if (this.offsetX > 0.0f && this.offsetY > 0.0f) {
                    if (this.offsetX / this.baseTileWidth > this.offsetY / this.baseTileHeight) {
                        this.offsetX = this.baseTileWidth * this.offsetY / this.baseTileHeight;
                    } else {
                        this.offsetY = this.baseTileHeight * this.offsetX / this.baseTileWidth;
                    }
                }
                skipStep = true;
                this.offsetXShift -= (this.offsetX - startOffsetX) * (this.colCount + 1);
            }
            if (this.gapX >= this.cellWidth + this.offsetX && this.gapTop >= this.cellHeight + this.offsetY
                    && this.gapRight >= this.cellWidth + this.offsetX && this.gapBottom >= this.cellHeight + this.offsetY
                    && this.cellWidth < GameConfig.tileWidth * 1.3f && this.cellHeight < GameConfig.tileHeight * 1.3f
                    && !skipStep) {
                // room on every side: widen from the leading and then the trailing gaps
                float baseOffsetX = this.offsetX;
                float baseOffsetY = this.offsetY;
                if (GameConfig.mode != 1 || GameConfig.stage > 4) {
                    if (this.gapX > this.cellWidth + this.offsetX) {
                        offsetX += (cellWidth + offsetX) / colCount;
                    } else {
                        offsetX += gapX / colCount;
                    }
                    if (this.gapTop > this.cellHeight + this.offsetY) {
                        offsetY += (cellHeight + offsetY) / rowCount;
                    } else {
                        offsetY += gapTop / rowCount;
                    }
                }
                // X case 1: the leading growth already passed the natural tile width. offsetX is
                // cut back to that width, and the shift below counts the whole change from the
                // starting offset.
                float widenedOffsetX = this.offsetX;
                if (this.cellWidth + widenedOffsetX > GameConfig.tileWidth) {
                    this.offsetX = GameConfig.tileWidth - this.cellWidth;
                } else {
                    // X case 2: otherwise the right gap adds more, capped at 1.3 times. The shift
                    // counts only the part beyond the leading growth, so the grid widens both
                    // ways.
                    if (this.gapRight > this.cellWidth + this.offsetX) {
                        offsetX += (cellWidth + offsetX) / colCount;
                    } else {
                        offsetX += gapRight / colCount;
                    }
                    if (this.cellWidth + this.offsetX > GameConfig.tileWidth * 1.3f) {
                        this.offsetX = GameConfig.tileWidth * 1.3f - this.cellWidth;
                    }
                    if (GameConfig.mode == 1 && GameConfig.stage <= 4) {
                        baseOffsetX = this.offsetX;
                    } else {
                        baseOffsetX = widenedOffsetX;
                    }
                }
                // Y works the same way, but its first test is against 1.3 times the natural
                // height, not the natural height.
                float widenedOffsetY = this.offsetY;
                if (this.cellHeight + widenedOffsetY > GameConfig.tileHeight * 1.3f) {
                    this.offsetY = GameConfig.tileHeight * 1.3f - this.cellHeight;
                } else {
                    if (this.gapBottom > this.cellHeight + this.offsetY) {
                        offsetY += (cellHeight + offsetY) / rowCount;
                    } else {
                        offsetY += gapBottom / rowCount;
                    }
                    if (this.cellHeight + this.offsetY > GameConfig.tileHeight * 1.3f) {
                        this.offsetY = GameConfig.tileHeight * 1.3f - this.cellHeight;
                    }
                    if (GameConfig.mode == 1 && GameConfig.stage <= 4) {
                        baseOffsetY = this.offsetY;
                    } else {
                        baseOffsetY = widenedOffsetY;
                    }
                }
                if (this.offsetX > 0.0f && this.offsetY > 0.0f) {
                    if (this.offsetX / this.baseTileWidth > this.offsetY / this.baseTileHeight) {
                        this.offsetX = this.baseTileWidth * this.offsetY / this.baseTileHeight;
                    } else {
                        this.offsetY = this.baseTileHeight * this.offsetX / this.baseTileWidth;
                    }
                }
                if (baseOffsetX > 0.0f) {
                    this.offsetXShift -= (this.offsetX - baseOffsetX) * (this.colCount + 1);
                    if (GameConfig.mode == 1 && GameConfig.stage <= 4 && this.firstLayout) {
                        this.offsetXShift -= baseOffsetX * this.colCount / 2.0f;
                    }
                }
                if (baseOffsetY > 0.0f) {
                    this.offsetYShift -= (this.offsetY - baseOffsetY) * (this.rowCount + 1);
                    if (GameConfig.mode == 1 && GameConfig.stage <= 4 && this.firstLayout) {
                        this.offsetYShift -= baseOffsetY * this.rowCount / 2.0f;
                        this.firstLayout = false;
                    }
                }
            }
            // tilesMoved starts false, so an empty board leaves the saved layout untouched.
            this.tilesMoved = false;
            for (int layer = 0; layer < this.tiles.length; layer++) {
                for (int row = 0; row < this.tiles[layer].length; row++) {
                    for (int col = 0; col < this.tiles[layer][row].length; col++) {
                        if (this.tiles[layer][row][col] == null) {
                            continue;
                        }
                        float marginX;
                        float marginY;
                        // Each mode reads its two margins from its own GameConfig fields. They act
                        // only as minimum growth margins. Any other mode uses the mode 1
                        // pair.
                        if (GameConfig.mode == 1) {
                            marginX = GameConfig.easyMarginX;
                            marginY = GameConfig.easyMarginY;
                        } else if (GameConfig.mode == 2) {
                            marginX = GameConfig.mediumMarginX;
                            marginY = GameConfig.mediumMarginY;
                        } else if (GameConfig.mode == 3) {
                            marginX = GameConfig.hardMarginX;
                            marginY = GameConfig.hardMarginY;
                        } else if (GameConfig.mode == 4) {
                            marginX = GameConfig.extremeMarginX;
                            marginY = GameConfig.extremeMarginY;
                        } else {
                            marginX = GameConfig.easyMarginX;
                            marginY = GameConfig.easyMarginY;
                        }
                        // Growth is applied only once offsetX has gained more than marginX over
                        // the applied offset and offsetY more than marginY. Otherwise tiles are
                        // redrawn with the saved layout while the offsets keep accumulating. The
                        // test does not depend on the tile, so every tile takes the same branch.
                        // E.g. margin 2, saved 0: offsetX 1.5 is held back, and 3 is applied if Y
                        // also passes.
                        if (this.offsetX <= marginX + this.savedOffsetX || this.offsetY <= this.savedOffsetY + marginY) {
                            this.tiles[layer][row][col].setScale(
                                    (this.savedOffsetX + this.cellWidth) / this.cellWidth,
                                    (this.savedOffsetY + this.cellHeight) / this.cellHeight);
                            float px = col * (this.cellWidth + this.savedOffsetX) - layer * this.layerOffsetX;
                            float py = row * (this.cellHeight + this.savedOffsetY) - layer * this.layerOffsetY;
                            this.tiles[layer][row][col].setPosition(
                                    this.boardX + px - this.savedShiftX + (-this.colCount * this.savedOffsetX),
                                    this.boardY - py + this.savedShiftY + this.rowCount * this.savedOffsetY);
                            this.tilesMoved = false;
                        } else {
                            // The per-axis ratio (cell + offset) / cell goes to setScale, e.g. (40 + 4)
                            // / 40 = 1.1.
                            this.tiles[layer][row][col].setScale(
                                    (this.cellWidth + this.offsetX) / this.cellWidth,
                                    (this.cellHeight + this.offsetY) / this.cellHeight);
                            // Same placement formula as the saved branch, with the current offsets
                            // and shifts in place of the saved ones.
                            float px = col * (this.cellWidth + this.offsetX) - layer * this.layerOffsetX;
                            float py = row * (this.cellHeight + this.offsetY) - layer * this.layerOffsetY;
                            this.tiles[layer][row][col].setPosition(
                                    this.boardX + px - this.offsetXShift + (-this.colCount * this.offsetX),
                                    this.boardY - py + this.offsetYShift + this.rowCount * this.offsetY);
                            this.tilesMoved = true;
                        }
                    }
                }
            }
        }
        // The copy feeds drawSelection and shuffleTiles, and is what the margin test compares
        // against on the next call.
        if (this.tilesMoved) {
            this.savedOffsetX = this.offsetX;
            this.savedOffsetY = this.offsetY;
            this.savedShiftX = this.offsetXShift;
            this.savedShiftY = this.offsetYShift;
        }
    }

    /**
     * Stops the hint countdown for good; after this, resumeTickTimer and pauseTickTimer do
     * nothing.
     */
    public void disposeTickTimer() {
        if (this.tickTimer != null) {
            this.tickTimer.stop();
            this.tickTimer.clear();
            this.tickTimer = null;
        }
    }

    public void resumeTickTimer() {
        if (this.tickTimer != null) {
            this.tickTimer.start();
        }
    }

    public void pauseTickTimer() {
        if (this.tickTimer != null) {
            this.tickTimer.stop();
        }
    }

    /**
     * True only after a full countdown that found no free pair (hintShown false at 0) and while
     * re-deals are left. SOUND_SHUFFHIT plays once per hint cycle.
     */
    public boolean suggestRedeal(int remainingRetries) {
        if (this.remainingTiles > 0 && this.timeRemaining > 0 && this.hintCountdown == 0
                && remainingRetries > 0 && !this.hintShown) {
            if (this.selectSoundPending) {
                this.selectSoundPending = false;
                SoundManager.playSound(SoundManager.SOUND_SHUFFHIT);
            }
            return true;
        }
        return false;
    }

    /**
     * Re-deals the values of the remaining tiles over the same occupied cells, with fresh images
     * and listeners placed in the saved layout. Only values change, not cells, so the set of free
     * places stays the same.
     */
    public void shuffleTiles() {
        // Drops any pending selection, because its actor is about to be replaced.
        this.selecting = false;
        ArrayList<Integer> collected = new ArrayList<Integer>();
        // Counts free cells before the deal, by the same rule as touches but without shaking.
        int freePlaces = 0;
        for (int layer = 0; layer < this.tileIds.length; layer++) {
            for (int row = 0; row < this.tileIds[layer].length; row++) {
                for (int col = 0; col < this.tileIds[layer][row].length; col++) {
                    if (this.tileIds[layer][row][col] != 0) {
                        if (isTileFree(layer, row, col, 2)) {
                            freePlaces++;
                        }
                        collected.add(this.tileIds[layer][row][col]);
                        this.tiles[layer][row][col].removeListener(this.tileListener);
                        this.boardGroup.removeActor(this.tiles[layer][row][col]);
                    }
                }
            }
        }
        boolean needsRetry = true;
        // With more than two tiles on at least two free places, it reshuffles and rebuilds until
        // findHintPair finds a free pair, so the result always has a move. Otherwise no deal can
        // free a pair, and it deals once.
        if (collected.size() > 2 && freePlaces >= 2) {
            while (needsRetry) {
                // Each attempt makes a new value order and new images. They are written in the
                // same scan order used to collect the values, so index walks the occupied cells
                // one to one. Images from rejected attempts are never added to the group.
                int[] shuffled = TileShuffler.shuffle(collected);
                Image[] created = TileFactory.createTiles(shuffled, this.atlas);
                int index = 0;
                for (int layer = 0; layer < this.tileIds.length; layer++) {
                    for (int row = 0; row < this.tileIds[layer].length; row++) {
                        for (int col = 0; col < this.tileIds[layer][row].length; col++) {
                            if (this.tileIds[layer][row][col] != 0) {
                                this.tileIds[layer][row][col] = shuffled[index];
                                this.tiles[layer][row][col] = created[index];
                                index++;
                            }
                        }
                    }
                }
                // findHintPair also sets the hint fields. resetSelection at the end zeroes them,
                // and the next cycle searches again at countdown 95.
                needsRetry = !findHintPair();
            }
            for (int layer = 0; layer < this.tileIds.length; layer++) {
                for (int row = 0; row < this.tileIds[layer].length; row++) {
                    for (int col = 0; col < this.tileIds[layer][row].length; col++) {
                        if (this.tileIds[layer][row][col] != 0) {
                            // Listeners go on only after the final attempt, each carrying its own
                            // cell.
                            this.tileListener = new TileTouchListener(layer, row, col);
                            this.tiles[layer][row][col].addListener(this.tileListener);
                            this.tiles[layer][row][col].setSize(this.cellWidth, this.cellHeight);
                            // Scale and position follow the saved layout, matching the saved
                            // branch of updateTilePositions.
                            this.tiles[layer][row][col].setScale(
                                    (this.savedOffsetX + this.cellWidth) / this.cellWidth,
                                    (this.savedOffsetY + this.cellHeight) / this.cellHeight);
                            float px = col * (this.cellWidth + this.savedOffsetX) - layer * this.layerOffsetX;
                            float py = row * (this.cellHeight + this.savedOffsetY) - layer * this.layerOffsetY;
                            this.tiles[layer][row][col].setPosition(
                                    this.boardX + px - this.savedShiftX + (-this.colCount * this.savedOffsetX),
                                    this.boardY - py + this.savedShiftY + this.rowCount * this.savedOffsetY);
                            this.boardGroup.addActor(this.tiles[layer][row][col]);
                        }
                    }
                }
            }
        } else {
            // Single deal, used for two or fewer tiles or fewer than two free places.
            int[] shuffled = TileShuffler.shuffle(collected);
            Image[] created = TileFactory.createTiles(shuffled, this.atlas);
            int index = 0;
            for (int layer = 0; layer < this.tileIds.length; layer++) {
                for (int row = 0; row < this.tileIds[layer].length; row++) {
                    for (int col = 0; col < this.tileIds[layer][row].length; col++) {
                        if (this.tileIds[layer][row][col] != 0) {
                            this.tileIds[layer][row][col] = shuffled[index];
                            this.tiles[layer][row][col] = created[index];
                            this.tileListener = new TileTouchListener(layer, row, col);
                            this.tiles[layer][row][col].addListener(this.tileListener);
                            this.tiles[layer][row][col].setSize(this.cellWidth, this.cellHeight);
                            this.tiles[layer][row][col].setScale(
                                    (this.savedOffsetX + this.cellWidth) / this.cellWidth,
                                    (this.savedOffsetY + this.cellHeight) / this.cellHeight);
                            float px = col * (this.cellWidth + this.savedOffsetX) - layer * this.layerOffsetX;
                            float py = row * (this.cellHeight + this.savedOffsetY) - layer * this.layerOffsetY;
                            this.tiles[layer][row][col].setPosition(
                                    this.boardX + px - this.savedShiftX + (-this.colCount * this.savedOffsetX),
                                    this.boardY - py + this.savedShiftY + this.rowCount * this.savedOffsetY);
                            this.boardGroup.addActor(this.tiles[layer][row][col]);
                            index++;
                        }
                    }
                }
            }
        }
        // Restarts the hint cycle for the new deal.
        resetSelection();
    }

    /**
     * Stops both removal timers and drops their pending tasks, so a removal still waiting never
     * runs and its onPairCleared call never happens. checkGameOver calls this when the stage is
     * lost.
     */
    public void cancelPairTimers() {
        if (this.removeTimerA != null) {
            this.removeTimerA.stop();
            this.removeTimerA.clear();
            this.removeTimerA = null;
        }
        if (this.removeTimerB != null) {
            this.removeTimerB.stop();
            this.removeTimerB.clear();
            this.removeTimerB = null;
        }
    }

    /**
     * The clear bonus is added once, and only with time left. It uses minutes and seconds from the
     * last updateTimeLabel call. Example: 2 retries left at 01 : 25 gives 2000 + 1000 + 250 = 3250.
     * At 3 minutes only the retries part is added.
     */
    public void drawScore(Label scoreLabel, float x, float y, int remainingRetries) {
        // remainingTiles drops as soon as a pair is matched, so the bonus is added on the first
        // call after the last match, before the removal task runs.
        if (this.remainingTiles == 0 && this.scorePending && this.timeRemaining > 0) {
            this.scorePending = false;
            this.score += remainingRetries * 1000;
            if (this.minutes == 0) {
                this.score += this.seconds * 10;
            } else if (this.minutes == 1) {
                this.score += 1000 + this.seconds * 10;
            } else if (this.minutes == 2) {
                this.score += 2000 + this.seconds * 10;
            }
        }
        // The text is set on every call, so the label follows the score as pairs are matched.
        scoreLabel.setText(score + "");
        // Shifted left by 1, 1.5 or 2 times scoreLabel.getWidth() for 1-2, 3 and 4 digits. A score of 0
        // or 10000 and above is not moved.
        if (this.score > 0 && this.score < 100) {
            scoreLabel.setPosition(x - scoreLabel.getWidth(), y);
        } else if (100 <= this.score && this.score < 1000) {
            scoreLabel.setPosition(x - scoreLabel.getWidth() * 3.0f / 2.0f, y);
        } else if (1000 <= this.score && this.score < 10000) {
            scoreLabel.setPosition(x - scoreLabel.getWidth() * 2.0f, y);
        }
    }

    /**
     * Puts the dealt tiles on stage at their base grid positions and creates the edge arrays. Call
     * it once after the constructor and before touches or updateTilePositions, which read those
     * arrays and the base size.
     */
    public void setupTiles() {
        // The pre-growth cell size, used as the reference by the aspect step in
        // updateTilePositions.
        this.baseTileWidth = this.cellWidth;
        this.baseTileHeight = this.cellHeight;
        // Actors are added from layer 0 up. A Group draws children in the order added, so higher
        // layers, and later rows within a layer, draw over earlier ones.
        for (int layer = 0; layer < this.tiles.length; layer++) {
            for (int row = 0; row < this.tiles[layer].length; row++) {
                for (int col = 0; col < this.tiles[layer][row].length; col++) {
                    if (this.tiles[layer][row][col] != null) {
                        float px = col * this.cellWidth - layer * this.layerOffsetX;
                        float py = row * this.cellHeight - layer * this.layerOffsetY;
                        this.tiles[layer][row][col].setSize(this.cellWidth, this.cellHeight);
                        this.tiles[layer][row][col].setPosition(this.boardX + px, this.boardY - py);
                        this.boardGroup.addActor(this.tiles[layer][row][col]);
                        this.tileListener = new TileTouchListener(layer, row, col);
                        this.tiles[layer][row][col].addListener(this.tileListener);
                    }
                }
            }
        }
        this.rowEdgeTiles = new Image[this.rowCount];
        for (int i = 0; i < this.rowEdgeTiles.length; i++) {
            this.rowEdgeTiles[i] = null;
        }
        this.colEdgeTiles = new Image[this.colCount];
        for (int i = 0; i < this.colEdgeTiles.length; i++) {
            this.colEdgeTiles[i] = null;
        }
        // Fills both arrays from layer 0 so computeEdgeBounds can run.
        updateEdgeTiles();
    }

    /**
     * Tile actor listener: routes touches to selectTile.
     */
    public class TileTouchListener extends InputListener {

        /**
         * Fixed cell coordinates. Tiles never change cell, and shuffleTiles attaches new listeners
         * to the images it creates.
         */
        int tileLayer;
        int tileRow;
        int tileCol;

        public TileTouchListener(int layer, int row, int col) {
            this.tileLayer = layer;
            this.tileRow = row;
            this.tileCol = col;
        }

        /**
         * A flanked tile that nothing covers is shaken through allowShake 1, and every refused
         * touch plays the invalid sound. Returning true claims the touch in scene2d in every case.
         */
        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            // A matched tile still on show during its removal no longer holds its cell.
            if (MahjongBoard.this.tiles[this.tileLayer][this.tileRow][this.tileCol] != null
                    && MahjongBoard.this.isTileFree(this.tileLayer, this.tileRow, this.tileCol, 1)) {
                MahjongBoard.this.selectTile(this.tileLayer, this.tileRow, this.tileCol,
                        MahjongBoard.this.tiles[this.tileLayer][this.tileRow][this.tileCol]);
            } else {
                SoundManager.playSound(SoundManager.SOUND_SELECT_INVALID);
            }
            return true;
        }
    }

}
