/*
 * Runs one play of a tile board: show() lays out the HUD from atlas regions, creates a
 * MahjongBoard over a Group and gives it the stage size, and render() drives that board every
 * frame while watching for completion or game over. The fields are state shared between show(),
 * render(), showPauseDialog() and the touch listeners. running gates the reset pulse, selection
 * drawing, help dialogs and the end checks. Results, star counts, theme counters and the help-seen
 * flag are written to the "config" Preferences. show() must run before render(), because render
 * reads the board and labels that show() creates.
 */
package com.torveren.mahjong.screen;

import app.ads.AdHelper;
import com.aigame.ad.stat.AdStatBase;
import com.aigame.engine.DisplayConfig;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.torveren.mahjong.MainActivity;
import com.torveren.mahjong.config.GameConfig;
import com.torveren.mahjong.logic.MahjongBoard;
import app.game.GameApp;
import app.util.SoundManager;

/**
 * Gameplay screen. show() builds the stage, HUD and board from scratch, and render drives the board.
 * resultDialog is the one slot for the pause, completion or game-over dialog, so at most one of
 * them exists at a time.
 */
public class GameScreen implements Screen {
    /**
     * Shows remainingRetries in red beside the reset image. It is removed and re-added once
     * unresetImage replaces the reset image, so that it stays drawn on top.
     */
    private Label retriesLabel;
    private MahjongBoard gameLogic;
    private TextureAtlas.AtlasRegion timelineRegion;
    private float timelineWidth;
    private float timelineHeight;
    /**
     * timelineX and timelineY place the time bar right of centre inside the topboard, and they
     * also anchor hintLabel, which updateHintTimer receives every frame together with
     * timelineImage.
     */
    private float timelineX;
    private float timelineY;
    private Image timelineImage;
    private Label hintLabel;
    private Label scoreLabel;
    /**
     * Anchor passed to drawScore every frame. With stageWidth 720 and timelineWidth 200,
     * scoreLabelX is (720 - 200) / 2 - 64 = 196, while timelineX is 720 / 2 + 64 = 424.
     */
    private float scoreLabelX;
    private float scoreLabelY;
    private Label timerLabel;
    /**
     * Set to 0 in show() and then overwritten by checkGameOver on each running frame. Once it
     * holds any value other than 0, render skips its whole end-of-game block, and the value 2
     * selects the game-over path.
     */
    private int gameState;
    /**
     * Stored best for the current mode and stage, read only when the stage is cleared. A value of
     * 0 stands for no stored best, and that case drives both the theme counter and the new badge.
     */
    private int bestScore;
    private int currentScore;
    private Dialog resultDialog;
    private Label currentScoreLabel;
    /**
     * These three button fields are overwritten each time a pause, completion or game-over dialog
     * is built, so they refer to the buttons of the latest dialog.
     */
    private ImageButton mainButton;
    private ImageButton retryButton;
    private ImageButton resumeButton;
    /**
     * Built in show() only for mode 1, stage 1 while the stored help flag is unset. show() does
     * not add them to the stage; render adds whichever one matches GameConfig.helpStep.
     */
    private Dialog firstHelpDialog;
    private Dialog secondHelpDialog;
    private TextureAtlas.AtlasRegion maskingRegion;
    /**
     * Full-stage image added just before each dialog so it covers the board and HUD; every dialog
     * button removes it again.
     */
    private Image maskingImage;
    /**
     * False while a dialog is up. It stops the reset pulse, selection drawing, help-dialog adds
     * and the end-of-game check.
     */
    private boolean running;
    /**
     * Seconds accumulated for the reset-button pulse. It is set back to 0 in show() and whenever
     * it passes 1.2.
     */
    private float pulseTime;
    /**
     * Set true in show(); render's pulse step only runs after that.
     */
    private boolean started;
    private Group gameGroup;
    private Stage stage;
    private float stageWidth;
    private float stageHeight;
    private TextureAtlas.AtlasRegion backgroundRegion;
    private Image backgroundImage;
    private TextureAtlas.AtlasRegion topboardRegion;
    private Image topboardImage;
    private float topboardWidth;
    private float topboardX;
    private float topboardY;
    private TextureAtlas.AtlasRegion pauseButtonRegion;
    private Image pauseButton;
    private TextureAtlas.AtlasRegion unresetRegion;
    private Image unresetImage;
    private TextureAtlas.AtlasRegion resetRegion;
    private Image resetImage;
    /**
     * Regenerated in each show() and disposed in hide(). It is shared by labelStyle and by every
     * dialog's WindowStyle.
     */
    private BitmapFont font;
    private FreeTypeFontGenerator fontGenerator;
    private FreeTypeFontGenerator.FreeTypeFontParameter fontParameter;
    private Label.LabelStyle labelStyle;
    /**
     * Set to 3 in show() and lowered only by the reset listener. When it reaches 0 the reset image
     * is swapped for unresetImage.
     */
    private int remainingRetries;
    /**
     * The "config" store holds the helpdialog flag, best scores under "mode-stage-sc", star counts
     * under "mode-stage", the four theme counters, the two page numbers and daygamecomplete.
     */
    private Preferences preferences = Gdx.app.getPreferences("config");
    private MainActivity activity;
    /**
     * Supplies the shared SpriteBatch and the stageSelectScreen and gameScreen targets that the
     * dialog buttons navigate to.
     */
    private GameApp screenNavigator;
    private TextureAtlas atlas;
    private SpriteBatch batch;

    /**
     * Only stores references and takes the batch. The stage, HUD and board wait for show().
     */
    public GameScreen(MainActivity activity, TextureAtlas atlas, GameApp screenNavigator) {
        this.activity = activity;
        this.screenNavigator = screenNavigator;
        this.atlas = atlas;
        // The batch belongs to the navigator, and the stage built in show() draws with the same
        // batch.
        this.batch = screenNavigator.getSpriteBatch();
    }

    /**
     * Only the font is released here. The stage is released in dispose(), and show() builds a new
     * stage anyway.
     */
    @Override
    public void hide() {
        // show() makes a new font on every show.
        font.dispose();
    }


    /**
     * Freezes play and shows the pause dialog with Main, Retry and Resume buttons. It is reached
     * from the pause button and from the lifecycle pause(). The timers are paused even when a
     * dialog already exists; only the dialog build is skipped in that case, so repeated calls
     * never stack a second dialog.
     */
    public void showPauseDialog() {
        // Clearing running also stops render from passing the pending help dialog to stage.addActor
        // until resume sets running again.
        running = false;

        // Takes the help dialog of the current step off the stage so it does not sit over the
        // pause dialog. helpStep is left unchanged, so render adds it again once running is
        // restored.
        if (GameConfig.helpStep == 1) {
            stage.getRoot().removeActor(firstHelpDialog);
        }

        if (GameConfig.helpStep == 2) {
            stage.getRoot().removeActor(secondHelpDialog);
        }

        // Both board timers stop here, and on this path only the Resume button restarts them.
        gameLogic.pauseCountdown();
        gameLogic.pauseTickTimer();

        if (resultDialog == null) {
            //显示dialog
            resultDialog = new Dialog("dialog", new Window.WindowStyle(font, Color.WHITE, new TextureRegionDrawable(atlas.findRegion("pause"))));
            // With stageWidth 720 and stageHeight 1280, the dialog is 648 by 640 and is centred at
            // (36, 320).
            resultDialog.setSize(stageWidth * 9 / 10, stageHeight / 2);
            resultDialog.setPosition((stageWidth - resultDialog.getWidth()) / 2, (stageHeight - resultDialog.getHeight()) / 2);

            //Main按钮
            mainButton = new ImageButton(new TextureRegionDrawable(atlas.findRegion("main")));
            // With a 648 dialog and buttons 150 wide, Main sits at (648 - 450 - 20) / 2 = 89,
            // Retry at 249 and Resume at 409, which leaves a 10 gap between each pair when the
            // buttons share a width.
            mainButton.setPosition((resultDialog.getWidth() - mainButton.getWidth() * 3 - 20) / 2, 0);
            resultDialog.addActor(mainButton);
            mainButton.addListener(new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    // Each pause-dialog button calls cancelPairTimers on the board before closing
                    // the dialog.
                    gameLogic.cancelPairTimers();

                    SoundManager.playSound(SoundManager.SOUND_BUTTON);
                    // Closing sequence shared by the buttons: hide the dialog, detach it and the
                    // mask, and clear resultDialog so a later dialog can be built; then navigate
                    // or resume.
                    resultDialog.hide();
                    stage.getRoot().removeActor(resultDialog);
                    stage.getRoot().removeActor(maskingImage);
                    resultDialog = null;
                    screenNavigator.setScreen(screenNavigator.stageSelectScreen);
                    return super.touchDown(event, x, y, pointer, button);
                }
            });

            //Retry按钮
            retryButton = new ImageButton(new TextureRegionDrawable(atlas.findRegion("retry")));
            retryButton.setPosition((resultDialog.getWidth() - retryButton.getWidth()) / 2, 0);
            resultDialog.addActor(retryButton);
            retryButton.addListener(new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    gameLogic.cancelPairTimers();

                    SoundManager.playSound(SoundManager.SOUND_BUTTON);
                    resultDialog.hide();
                    stage.getRoot().removeActor(resultDialog);
                    stage.getRoot().removeActor(maskingImage);
                    resultDialog = null;
                    // Handing gameScreen to the navigator starts a fresh play, since show()
                    // rebuilds the stage, board and retry count whenever this screen is shown
                    // again.
                    screenNavigator.setScreen(screenNavigator.gameScreen);
                    return super.touchDown(event, x, y, pointer, button);
                }
            });

            //Resume按钮
            resumeButton = new ImageButton(new TextureRegionDrawable(atlas.findRegion("resume")));
            // Places Resume 10 past the right edge of the centred Retry button, at (648 + 150) / 2
            // + 10 = 409 with the example sizes.
            resumeButton.setPosition((resultDialog.getWidth() + resumeButton.getWidth()) / 2 + 10, 0);
            resultDialog.addActor(resumeButton);
            resumeButton.addListener(new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    gameLogic.cancelPairTimers();

                    SoundManager.playSound(SoundManager.SOUND_BUTTON);
                    resultDialog.hide();
                    stage.getRoot().removeActor(resultDialog);
                    stage.getRoot().removeActor(maskingImage);
                    // Timers restart and running is set again, which also lets render put a
                    // pending help dialog back on the stage.
                    gameLogic.resumeCountdown();
                    gameLogic.resumeTickTimer();
                    running = true;
                    resultDialog = null;
                    return super.touchDown(event, x, y, pointer, button);
                }
            });

            // Mask first and dialog second, so the dialog draws above the mask and both draw above
            // the board group added earlier.
            stage.addActor(maskingImage);
            stage.addActor(resultDialog);

            AdStatBase.show(GameConfig.activity);
        }
    }


    @Override
    public void dispose() {
        // stage exists only after show() has run.
        if (stage != null) {
            stage.dispose();
        }

    }

    /**
     * The lifecycle pause puts up the pause dialog, so when the app comes back play stays frozen
     * until Resume is tapped.
     */
    @Override
    public void pause() {
        showPauseDialog();
    }

    @Override
    public void show() {
        // Background music is stopped for gameplay.
        SoundManager.stopSound(SoundManager.MUSIC_BG);

        // Every show() starts a fresh play, resetting the flags and building a new stage and a new
        // board.
        running = true;
        started = true;
        pulseTime = 0;

        // The stage draws with the navigator's batch and uses a stretch viewport of the fixed
        // DisplayConfig size, so all layout below is in those world units.
        stage = new Stage(new StretchViewport(DisplayConfig.width, DisplayConfig.height), batch);
        stageWidth = stage.getWidth();
        stageHeight = stage.getHeight();
        // Touches now go to this new stage, so listeners on stages from earlier shows stop
        // receiving them.
        Gdx.input.setInputProcessor(stage);

        // Only modes 1 to 4 select a background region here.
        switch (GameConfig.mode) {
            case 1:
                backgroundRegion = atlas.findRegion("bg1");
                break;
            case 2:
                backgroundRegion = atlas.findRegion("bg2");
                break;
            case 3:
                backgroundRegion = atlas.findRegion("bg3");
                break;
            case 4:
                backgroundRegion = atlas.findRegion("bg4");
                break;
        }

        backgroundImage = new Image(backgroundRegion);
        backgroundImage.setPosition(0, 0);
        // The background is stretched over the whole stage whatever the region's own size.
        backgroundImage.setWidth(stageWidth);
        backgroundImage.setHeight(stageHeight);
        stage.addActor(backgroundImage);


        //添加顶部按钮面板
        topboardRegion = atlas.findRegion("topboard");
        topboardImage = new Image(topboardRegion);
        topboardWidth = topboardImage.getWidth();
        // The topboard is centred horizontally and aligned to the top edge of the stage.
        topboardX = (stageWidth - topboardWidth) / 2;
        topboardY = stageHeight - topboardImage.getHeight();
        // The timeline, score label and timer placement below all read GameConfig.topboardHeight,
        // so it must be set before them.
        GameConfig.topboardHeight = topboardImage.getHeight();
        topboardImage.setPosition(topboardX, topboardY);
        stage.addActor(topboardImage);

        //添加遮罩面板
        maskingRegion = atlas.findRegion("masking");
        // Sized to the whole stage but not added here; each dialog adds it just below itself.
        maskingImage = new Image(maskingRegion);
        maskingImage.setWidth(stageWidth);
        maskingImage.setHeight(stageHeight);


        //添加暂停按钮
        pauseButtonRegion = atlas.findRegion("pausebt");
        pauseButton = new Image(pauseButtonRegion);
        // The pause button overhangs the topboard's left edge by a third of its width and hangs 20
        // below topboardY.
        pauseButton.setPosition(topboardX - pauseButton.getWidth() / 3, topboardY - 20);
        stage.addActor(pauseButton);
        pauseButton.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Only touches above y 25 in the button's own coordinates open the dialog, so its
                // lowest 25 units do not react.
                if (y > 25) {
                    SoundManager.playSound(SoundManager.SOUND_BUTTON);
                    showPauseDialog();
                }
                return super.touchDown(event, x, y, pointer, button);
            }
        });

        //添加无法重发按钮
        unresetRegion = atlas.findRegion("unreset");
        unresetImage = new Image(unresetRegion);
        // Not touchable, so taps on the spent reset slot do nothing. It is added only once retries
        // run out.
        unresetImage.setTouchable(Touchable.disabled);

        //添加重发按钮
        resetRegion = atlas.findRegion("reset");
        resetImage = new Image(resetRegion);
        // Both images share a spot that overhangs the topboard's right edge by a third of the
        // reset image width. With topboardX 0, topboardWidth 720 and a reset width of 120, that
        // gives x 720 - 80 = 640.
        resetImage.setPosition(topboardX + topboardWidth - resetImage.getWidth()/3*2, topboardY - 20);
        unresetImage.setPosition(topboardX + topboardWidth - resetImage.getWidth()/3*2, topboardY - 20);

        stage.addActor(resetImage);

        fontGenerator = new FreeTypeFontGenerator(Gdx.files.internal("font/ft40.ttf"));

        // Only '+', ':' and the ten digits are rasterized, so every label built on labelStyle can
        // draw just those glyphs.
        font = fontGenerator.generateFont(30, "+:0123456789", false);
        // The generator is released right after use, while the font it made lives until hide().
        fontGenerator.dispose();
        labelStyle = new Label.LabelStyle(font, font.getColor());

        //添加重发次数显示
        remainingRetries = 3;
        // Each play gets three retries. The count is passed to the board every frame through
        // suggestRedeal, drawScore and checkGameOver.
        retriesLabel = new Label(remainingRetries + "", labelStyle);
        retriesLabel.setTouchable(Touchable.disabled);
        retriesLabel.setColor(Color.RED);
        // With the same example sizes, the count sits at 720 - 40 + 5 = 685, over the part of the
        // reset image that overhangs the topboard.
        retriesLabel.setPosition(topboardX + topboardWidth - resetImage.getWidth()/3 + 5, topboardY + resetImage.getHeight() / 2 - 15);

        stage.addActor(retriesLabel);

        resetImage.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // The same lower-25 dead zone as the pause button applies here.
                if (y > 25) {
                    if (remainingRetries > 0) {
                        SoundManager.playSound(SoundManager.SOUND_BUTTON);
                        // The count is decremented before the shuffle. With 3 retries the label
                        // reads 2, 1 and 0 on successive taps, and the third tap also swaps in
                        // unresetImage.
                        remainingRetries--;

                        retriesLabel.setText(remainingRetries + "");

                        if (remainingRetries == 0) {
                            // Removing and re-adding the label puts it after unresetImage in the
                            // draw order, so the count stays visible, and it also restores the
                            // resting position the pulse may have shifted.
                            stage.getRoot().removeActor(resetImage);
                            stage.addActor(unresetImage);
                            stage.getRoot().removeActor(retriesLabel);

                            retriesLabel.setPosition(topboardX + topboardWidth - resetImage.getWidth() / 3 + 5, topboardY + resetImage.getHeight() / 2 - 15);
                            stage.addActor(retriesLabel);
                        }

                        // The board shuffles on each accepted tap, including the one that uses the
                        // last retry.
                        gameLogic.shuffleTiles();

                    } else {
                        //不可重发
                        resetImage.setTouchable(Touchable.disabled);
                    }
                }
                return super.touchDown(event, x, y, pointer, button);
            }
        });

        //添加时间条
        timelineRegion = atlas.findRegion("timeline");
        timelineImage = new Image(timelineRegion);
        timelineWidth = timelineImage.getWidth();
        timelineHeight = timelineImage.getHeight();
        // The time bar starts 64 right of the stage centre, and the score label mirrors that
        // offset on the left.
        timelineX = stageWidth / 2 + 64;
        // Worked example with stageHeight 1280, timelineHeight 40 and topboardHeight 120: 1280 - 80
        // + 3.2 = 1203.2.
        timelineY = (float)(stageHeight - (timelineHeight + GameConfig.topboardHeight) / 2.0f + 3.2);
        timelineImage.setPosition(timelineX, timelineY);
        stage.addActor(timelineImage);

        //百分比
        hintLabel = new Label("100", labelStyle);
        // hintLabel starts at "100", 5 in from the bar's left edge and centred vertically on the
        // bar.
        hintLabel.setPosition(timelineX + 5, timelineY + (timelineHeight - hintLabel.getHeight()) / 2);
        stage.addActor(hintLabel);

        scoreLabel = new Label("0", labelStyle);
        scoreLabelX = (stageWidth - timelineWidth) / 2 - 64;
        // With stageHeight 1280, topboardHeight 120 and a label height of 30, this gives 1280 - 75
        // + 3 = 1208, centring the label vertically in the topboard.
        scoreLabelY = stageHeight - (GameConfig.topboardHeight + scoreLabel.getHeight()) / 2 + 3;
        // The x shift of half the label width, less 5, centres the initial "0" just left of
        // scoreLabelX.
        scoreLabel.setPosition(scoreLabelX - scoreLabel.getWidth() / 2 - 5, scoreLabelY);

        stage.addActor(scoreLabel);

        //添加时间显示标签
        timerLabel = new Label("00 : 00", labelStyle);
        // The timer is centred by its initial width and sits at the topboard's lower edge.
        timerLabel.setPosition((stageWidth - timerLabel.getWidth()) / 2, stageHeight - GameConfig.topboardHeight);
        stage.addActor(timerLabel);

        // The help sequence is offered only on mode 1, stage 1 and only until the flag is stored.
        boolean helpDialog = preferences.getBoolean("helpdialog", false);
        if (GameConfig.mode == 1 && GameConfig.stage == 1 && !helpDialog) {
            // helpStep moves from 1 to 2 to -1. Tapping firstHelpDialog hands over to
            // secondHelpDialog. Tapping that one ends the sequence and stores the preference, so
            // the help never shows again.
            GameConfig.helpStep = 1;
            //help dialog
            firstHelpDialog = new Dialog("dialog", new Window.WindowStyle(font, Color.WHITE, new TextureRegionDrawable(atlas.findRegion("helpingame2"))));
            // Both help dialogs use a fixed 447 by 184 size at the left edge, 50 above the middle
            // of the stage.
            firstHelpDialog.setSize(447, 184);
            firstHelpDialog.setPosition(0, stageHeight / 2 + 50);
            firstHelpDialog.addListener(new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    GameConfig.helpStep = 2;

                    // Setting helpStep to 2 before removing this dialog lets the next running
                    // render frame add secondHelpDialog.
                    stage.getRoot().removeActor(firstHelpDialog);
                    firstHelpDialog.remove();
                    firstHelpDialog = null;

                    return super.touchDown(event, x, y, pointer, button);
                }
            });

            secondHelpDialog = new Dialog("dialog", new Window.WindowStyle(font, Color.WHITE, new TextureRegionDrawable(atlas.findRegion("helpingame1"))));
            secondHelpDialog.setSize(447, 184);
            secondHelpDialog.setPosition(0, stageHeight / 2 + 50);

            secondHelpDialog.addListener(new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    GameConfig.helpStep = -1;

                    stage.getRoot().removeActor(secondHelpDialog);
                    secondHelpDialog.remove();
                    secondHelpDialog = null;

                    // With the flag stored, later shows take the else branch and skip building the
                    // help dialogs.
                    preferences.putBoolean("helpdialog", true);
                    preferences.flush();
                    return super.touchDown(event, x, y, pointer, button);
                }
            });
        } else {
            // A help sequence left unfinished on mode 1, stage 1 ends here.
            GameConfig.helpStep = -1;
        }

        //添加游戏棋盘
        gameGroup = new Group();
        // The board receives the group, stage size and atlas, and setupTiles lays out the tiles.
        // The group is added after the HUD, so tiles draw above it and below any mask or dialog
        // added later.
        gameLogic = new MahjongBoard(gameGroup, stageWidth, stageHeight, atlas);
        gameLogic.setupTiles();
        stage.addActor(gameGroup);

        // 0 arms the end-of-game check in render for this play.
        gameState = 0;
    }

    @Override
    public void render(float delta) {
        // Every frame starts from a white clear before the stage draws.
        Gdx.gl.glClearColor(1, 1, 1, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        if (started) {
            // The reset-button pulse runs only while suggestRedeal allows it and the game is
            // running.
            if (gameLogic.suggestRedeal(remainingRetries)) {
                if (running) {
                    pulseTime = pulseTime + Gdx.graphics.getDeltaTime();
                    // pulseTime accumulates Gdx.graphics.getDeltaTime() and cycles through three phases.
                    // Between 0.8 and 1.2 the reset image is scaled by 1.08 and the label moves 5
                    // right and 5 up. Once past 1.2 the timer restarts at 0. Below 0.8 the resting
                    // scale and offset apply.
                    if (pulseTime > 0.8 && pulseTime < 1.2) {
                        resetImage.setScale(1.08f, 1.08f);
                        retriesLabel.setPosition(topboardX + topboardWidth - resetImage.getWidth()/3 + 10, topboardY + resetImage.getHeight() / 2 - 10);
                    } else if (pulseTime > 1.2) {
                        pulseTime = 0;
                    } else {
                        resetImage.setScale(1.0f, 1.0f);
                        retriesLabel.setPosition(topboardX + topboardWidth - resetImage.getWidth() / 3 + 5, topboardY + resetImage.getHeight() / 2 - 15);
                    }
                }
            }
        }

        // drawScore runs every frame, even under a dialog, and gets the current retry count.
        gameLogic.drawScore(scoreLabel, scoreLabelX, scoreLabelY, remainingRetries);

        // This repeats on every frame while running and helpStep matches. The help dialog
        // listeners advance helpStep, which is what ends it.
        if (GameConfig.helpStep == 1 && running) {
            stage.addActor(firstHelpDialog);
        }

        if (GameConfig.helpStep == 2 && running) {
            stage.addActor(secondHelpDialog);
        }

        // Tile positions are updated before the stage acts and draws, so each frame shows the new
        // positions.
        gameLogic.updateTilePositions();
        stage.act();
        stage.draw();

        // The timer text is set after stage.draw(), so a change appears on the following frame.
        gameLogic.updateTimeLabel(timerLabel);

        // stage.draw() opens and closes the batch itself, so the batch is opened again here.
        // Whatever is drawn now lies above every stage actor, dialogs included.
        batch.begin();
        gameLogic.updateHintTimer(batch, timelineImage, hintLabel);
        batch.end();

        // Selection drawing is skipped while not running, so it does not appear over the pause or
        // result dialogs.
        if (running) {
            batch.begin();
            gameLogic.drawSelection(batch);
            batch.end();
        }

        //游戏是否完成
        if (gameState == 0) {
            // Both the completion path and the game-over path sit inside the gameState == 0 check.
            // Game over is therefore handled only on the frame where checkGameOver first returns
            // 2, and every later frame skips the whole block.
            if (running) {
                // checkGameOver receives the retry count and its result replaces gameState. A 2
                // reaches the game-over block below on this same frame.
                gameState = gameLogic.checkGameOver(remainingRetries);

                // Completion handling depends on GameConfig.stageCleared, and every
                // completion-dialog button clears it.
                if (GameConfig.stageCleared) {
                    // For mode 2, stage 7 the key is "2-7-sc".
                    bestScore = preferences.getInteger(GameConfig.mode + "-" + GameConfig.stage + "-sc", 0);
                    // Each mode has its own theme counter. It rises by one only when this stage
                    // has no stored best yet, and stops rising at 50. For example, themeHard at 12
                    // with no stored best becomes 13.
                    switch (GameConfig.mode) {
                        case 1:
                            final int easyTheme = preferences.getInteger("themeEasy", 1);
                            if (bestScore == 0 && easyTheme < 50) {
                                preferences.putInteger("themeEasy", easyTheme + 1);
                                preferences.flush();
                            }

                            break;
                        case 2:
                            final int midTheme = preferences.getInteger("themeMedium", 1);
                            if (bestScore == 0 && midTheme < 50) {
                                preferences.putInteger("themeMedium", midTheme + 1);
                                preferences.flush();
                            }

                            break;

                        case 3:
                            final int hardTheme = preferences.getInteger("themeHard", 1);
                            if (bestScore == 0 && hardTheme < 50) {
                                preferences.putInteger("themeHard", hardTheme + 1);
                                preferences.flush();
                            }
                            break;
                        case 4:
                            final int extremeTheme = preferences.getInteger("themeExtreme", 1);
                            if (bestScore == 0 && extremeTheme < 50) {
                                preferences.putInteger("themeExtreme", extremeTheme + 1);
                                preferences.flush();
                            }
                            break;
                    }

                    // The null check stops a second dialog from being built, and setting running
                    // to false also closes this branch on later frames.
                    if (resultDialog == null) {
                        SoundManager.playSound(SoundManager.SOUND_WIN);

                        running = false;

                        // daygamecomplete is incremented by both the completion path and the
                        // game-over path.
                        int daygamecomplete = preferences.getInteger("daygamecomplete", 0);
                        preferences.putInteger("daygamecomplete", ++daygamecomplete);
                        preferences.flush();

                        //显示dialog
                        resultDialog = new Dialog("dialog", new Window.WindowStyle(font, Color.WHITE, new TextureRegionDrawable(atlas.findRegion("complete"))));
                        resultDialog.setSize(stageWidth * 9 / 10, stageHeight / 2);
                        resultDialog.setPosition((stageWidth - resultDialog.getWidth()) / 2, (stageHeight - resultDialog.getHeight()) / 2);

                        //添加恭喜信息
                        TextureAtlas.AtlasRegion facaiRegion = atlas.findRegion("facai2");
                        Image facaiImage = new Image(facaiRegion);
                        // The completion layout uses fixed dialog-local coordinates: the facai2
                        // image is centred at y 180, bar1 sits behind the stars, and the score row
                        // is at y 130.
                        facaiImage.setPosition((resultDialog.getWidth() - facaiImage.getWidth()) / 2, 180);
                        resultDialog.addActor(facaiImage);

                        //添加bar1
                        TextureAtlas.AtlasRegion bar1Region = atlas.findRegion("bar1");
                        Image bar1Image = new Image(bar1Region);
                        bar1Image.setPosition(175, 190);
                        resultDialog.addActor(bar1Image);

                        //添加score
                        TextureAtlas.AtlasRegion scoreRegion = atlas.findRegion("score");
                        Image scoreImage = new Image(scoreRegion);
                        // The score image ends at x 200, where bar2 begins, and the score label
                        // sits 10 further right at 210.
                        scoreImage.setPosition(200 - scoreImage.getWidth(), 130);
                        resultDialog.addActor(scoreImage);

                        //添加bar2
                        TextureAtlas.AtlasRegion bar2Region = atlas.findRegion("bar2");
                        Image bar2Image = new Image(bar2Region);
                        bar2Image.setPosition(200, 130);
                        resultDialog.addActor(bar2Image);

                        TextureAtlas.AtlasRegion starRegion = atlas.findRegion("star1");

                        //添加Score
                        currentScore = gameLogic.getScore();

                        // bestScore was read before this write, so the theme check above and the
                        // new badge below both see the old best.
                        if (currentScore > bestScore) {
                            preferences.putInteger(GameConfig.mode + "-" + GameConfig.stage + "-sc", currentScore);
                            preferences.flush();
                        }

                        int timerRemaining = gameLogic.getTimeRemaining();

                        Image[] starImages;

                        // Stars come from the time left. Mode 1 needs 90 for three stars and 60
                        // for two, and each higher mode lowers both thresholds by 10. For example,
                        // mode 3 with 55 left is below 70 but at least 40, so it gets two stars. A
                        // mode outside 1 to 4 always gets one star.
                        if (GameConfig.mode == 1 && timerRemaining >= 90 ||
                                GameConfig.mode == 2 && timerRemaining >= 80 ||
                                GameConfig.mode == 3 && timerRemaining >= 70 ||
                                GameConfig.mode == 4 && timerRemaining >= 60) {
                            starImages = new Image[3];
                            // The star count is stored only when the score beats the best, so a
                            // faster clear with a lower score keeps the old count.
                            if (currentScore > bestScore) {
                                preferences.putInteger(GameConfig.mode + "-" + GameConfig.stage, 3);
                                preferences.flush();
                            }

                        } else if (GameConfig.mode == 1 && timerRemaining >= 60 ||
                                GameConfig.mode == 2 && timerRemaining >= 50 ||
                                GameConfig.mode == 3 && timerRemaining >= 40 ||
                                GameConfig.mode == 4 && timerRemaining >= 30) {
                            starImages = new Image[2];
                            if (currentScore > bestScore) {
                                preferences.putInteger(GameConfig.mode + "-" + GameConfig.stage, 2);
                                preferences.flush();
                            }

                        } else {
                            starImages = new Image[1];
                            if (currentScore > bestScore) {
                                preferences.putInteger(GameConfig.mode + "-" + GameConfig.stage, 1);
                                preferences.flush();
                            }
                        }

                        //添加星标
                        for (int i = 0; i < starImages.length; i++) {
                            starImages[i] = new Image(starRegion);
                            switch (i) {
                                case 0:
                                    starImages[i].setPosition(175, 190);
                                    break;

                                case 1:
                                    starImages[i].setPosition(175 + starImages[0].getWidth() + 3, 193);
                                    break;

                                case 2:
                                    starImages[i].setPosition(175 + starImages[0].getWidth() * 2 + 7, 190);
                                    break;

                            }

                            resultDialog.addActor(starImages[i]);
                        }


                        // The new badge appears on a first recorded best or on any improvement,
                        // squeezed to 80 percent width above the stars.
                        if (bestScore == 0 || currentScore > bestScore) {
                            TextureAtlas.AtlasRegion newRegion = atlas.findRegion("new");
                            Image newImage = new Image(newRegion);
                            newImage.setScaleX(0.8f);
                            newImage.setPosition(140, starImages[0].getHeight() + 200);

                            resultDialog.addActor(newImage);
                        }

                        currentScoreLabel = new Label(currentScore + "", labelStyle);
                        currentScoreLabel.setPosition(210, 132);

                        resultDialog.addActor(currentScoreLabel);

                        //添加Main按钮
                        mainButton = new ImageButton(new TextureRegionDrawable(atlas.findRegion("main")));
                        // The completion buttons use the same three-slot layout as the pause
                        // dialog.
                        mainButton.setPosition((resultDialog.getWidth() - mainButton.getWidth() * 3 - 20) / 2, 0);
                        resultDialog.addActor(mainButton);
                        mainButton.addListener(new InputListener() {
                            @Override
                            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                                SoundManager.playSound(SoundManager.SOUND_BUTTON);
                                GameConfig.stageCleared = false;
                                resultDialog.hide();
                                stage.getRoot().removeActor(resultDialog);
                                stage.getRoot().removeActor(maskingImage);
                                resultDialog = null;
                                screenNavigator.setScreen(screenNavigator.stageSelectScreen);
                                return super.touchDown(event, x, y, pointer, button);
                            }
                        });

                        // Retry按钮
                        retryButton = new ImageButton(new TextureRegionDrawable(atlas.findRegion("retry")));
                        retryButton.setPosition((resultDialog.getWidth() - retryButton.getWidth()) / 2, 0);
                        resultDialog.addActor(retryButton);
                        retryButton.addListener(new InputListener() {
                            @Override
                            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                                SoundManager.playSound(SoundManager.SOUND_BUTTON);
                                GameConfig.stageCleared = false;
                                resultDialog.hide();
                                stage.getRoot().removeActor(resultDialog);
                                stage.getRoot().removeActor(maskingImage);
                                resultDialog = null;
                                screenNavigator.setScreen(screenNavigator.gameScreen);
                                return super.touchDown(event, x, y, pointer, button);
                            }
                        });

                        //Resume按钮
                        resumeButton = new ImageButton(new TextureRegionDrawable(atlas.findRegion("resume")));
                        resumeButton.setPosition((resultDialog.getWidth() + resumeButton.getWidth()) / 2 + 10, 0);
                        resultDialog.addActor(resumeButton);
                        resumeButton.addListener(new InputListener() {
                            @Override
                            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                                SoundManager.playSound(SoundManager.SOUND_BUTTON);
                                GameConfig.stageCleared = false;
                                // Resume here moves on to the next stage. Stage 50 of mode 4 wraps
                                // to mode 1, stage 1 and resets both pages, stage 50 of another
                                // mode moves to stage 1 of the next mode, and stage 25 moves the
                                // level page to 2 before advancing to 26.
                                if (GameConfig.mode == 4 && GameConfig.stage == 50) {
                                    GameConfig.mode = 1;
                                    GameConfig.stage = 1;

                                    preferences.putInteger("leverCurrentPage", 1);
                                    preferences.putInteger("themeCurrentPage", 1);
                                    preferences.flush();
                                } else {
                                    if (GameConfig.stage == 50) {
                                        GameConfig.mode++;
                                        GameConfig.stage = 1;
                                        preferences.putInteger("leverCurrentPage", 1);
                                        preferences.flush();
                                    } else {
                                        if (GameConfig.stage == 25) {
                                            preferences.putInteger("leverCurrentPage", 2);
                                            preferences.flush();
                                        }
                                        GameConfig.stage++;
                                    }
                                }

                                resultDialog.hide();
                                stage.getRoot().removeActor(resultDialog);
                                stage.getRoot().removeActor(maskingImage);
                                resultDialog = null;
                                // The navigator gets gameScreen with the advanced mode and stage,
                                // so show() builds that stage's board.
                                screenNavigator.setScreen(screenNavigator.gameScreen);
                                return super.touchDown(event, x, y, pointer, button);
                            }
                        });

                        stage.addActor(maskingImage);
                        stage.addActor(resultDialog);

                        AdStatBase.show(GameConfig.activity);

                        // Ads are hidden while the completion dialog is up.
                        AdHelper.setAdsVisible(GameConfig.activity, false);

                        // Once the dialog exists, the board's tick and countdown timers are
                        // disposed and its pair timers are cancelled.
                        gameLogic.disposeTickTimer();
                        gameLogic.disposeCountdown();
                        gameLogic.cancelPairTimers();
                    }
                }
            }

            if (gameState == 2) {
                // The sound and running are set before the resultDialog check, so they apply even
                // when another dialog is already showing.
                SoundManager.playSound(SoundManager.SOUND_LOSE);

                running = false;

                //游戏结束
                currentScore = gameLogic.getScore();

                if (resultDialog == null) {
                    //游戏数量+1
                    int daygamecomplete = preferences.getInteger("daygamecomplete", 0);
                    preferences.putInteger("daygamecomplete", ++daygamecomplete);
                    preferences.flush();

                    //显示dialog
                    resultDialog = new Dialog("dialog", new Window.WindowStyle(font, Color.WHITE, new TextureRegionDrawable(atlas.findRegion("gameover"))));
                    // The game-over dialog uses the same size and centring as the other dialogs.
                    resultDialog.setSize(stageWidth * 9 / 10, stageHeight / 2);
                    resultDialog.setPosition((stageWidth - resultDialog.getWidth()) / 2, (stageHeight - resultDialog.getHeight()) / 2);

                    //添加shibai信息
                    TextureAtlas.AtlasRegion shibaiRegion = atlas.findRegion("shibai");
                    Image shibaiImage = new Image(shibaiRegion);
                    shibaiImage.setPosition((resultDialog.getWidth() - shibaiImage.getWidth()) / 2, 180);
                    resultDialog.addActor(shibaiImage);

                    //添加bar1
                    TextureAtlas.AtlasRegion bar1Region = atlas.findRegion("bar1");
                    Image bar1Image = new Image(bar1Region);
                    bar1Image.setPosition(175, 190);
                    resultDialog.addActor(bar1Image);

                    //添加score
                    TextureAtlas.AtlasRegion scoreRegion = atlas.findRegion("score");
                    Image scoreImage = new Image(scoreRegion);
                    scoreImage.setPosition(200 - scoreImage.getWidth(), 130);
                    resultDialog.addActor(scoreImage);

                    //添加bar2
                    TextureAtlas.AtlasRegion bar2Region = atlas.findRegion("bar2");
                    Image bar2Image = new Image(bar2Region);
                    bar2Image.setPosition(200, 130);
                    resultDialog.addActor(bar2Image);

                    currentScoreLabel = new Label(currentScore + "", labelStyle);
                    currentScoreLabel.setPosition(210, 132);

                    resultDialog.addActor(currentScoreLabel);

                    //Main按钮
                    mainButton = new ImageButton(new TextureRegionDrawable(atlas.findRegion("main")));
                    mainButton.setPosition((resultDialog.getWidth() - mainButton.getWidth() * 3 - 20) / 2, 0);
                    resultDialog.addActor(mainButton);
                    mainButton.addListener(new InputListener() {
                        @Override
                        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                            SoundManager.playSound(SoundManager.SOUND_BUTTON);
                            resultDialog.hide();
                            stage.getRoot().removeActor(resultDialog);
                            stage.getRoot().removeActor(maskingImage);
                            resultDialog = null;
                            screenNavigator.setScreen(screenNavigator.stageSelectScreen);
                            return super.touchDown(event, x, y, pointer, button);
                        }
                    });

                    //Retry按钮
                    retryButton = new ImageButton(new TextureRegionDrawable(atlas.findRegion("retry")));
                    // With only two buttons, Retry takes the third slot, 409 with the earlier
                    // example sizes, leaving the centre empty.
                    retryButton.setPosition((resultDialog.getWidth() + retryButton.getWidth()) / 2 + 10, 0);
                    resultDialog.addActor(retryButton);
                    retryButton.addListener(new InputListener() {
                        @Override
                        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                            SoundManager.playSound(SoundManager.SOUND_BUTTON);
                            resultDialog.hide();
                            stage.getRoot().removeActor(resultDialog);
                            stage.getRoot().removeActor(maskingImage);
                            resultDialog = null;
                            screenNavigator.setScreen(screenNavigator.gameScreen);
                            return super.touchDown(event, x, y, pointer, button);
                        }
                    });

                    stage.addActor(maskingImage);
                    stage.addActor(resultDialog);

                    AdStatBase.show(GameConfig.activity);

                    // Ads are hidden while the game-over dialog is up, as on completion.
                    AdHelper.setAdsVisible(GameConfig.activity, false);
                }
            }
        }
    }

    /**
     * Nothing happens on resize; the viewport keeps the DisplayConfig world size it was built
     * with.
     */
    @Override
    public void resize(int width, int height) {

    }

    /**
     * Nothing restarts here; the pause dialog put up by pause() stays until its Resume button is
     * tapped.
     */
    @Override
    public void resume() {

    }

}
