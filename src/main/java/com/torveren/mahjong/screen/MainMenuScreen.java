/*
 * Builds the main menu stage in show() from a shared texture atlas. It places a full-size
 * background, a centred play button with the title above it, and a row with setting and help
 * buttons near the right edge below play. Touching play stores themeCurrentPage as 1, logs an
 * ad-stat event and switches to the mode select screen. Setting and help switch to their screens
 * through the GameApp. show() also starts the background music and publishes the back button
 * height in GameConfig for other screens.
 */
package com.torveren.mahjong.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.aigame.ad.stat.AdStatBase;
import com.aigame.engine.DisplayConfig;
import com.torveren.mahjong.MainActivity;
import com.torveren.mahjong.config.GameConfig;
import app.game.GameApp;
import app.util.SoundManager;

/**
 * Main menu with background, title, play, setting and help buttons, all placed relative to the
 * stage size. Every field except atlas, screenManager and activity is assigned only in show().
 */
public class MainMenuScreen implements Screen {
    //imgs
    private TextureAtlas atlas;
    private Stage stage;
    private float stageWidth;
    private float stageHeight;
    private TextureAtlas.AtlasRegion bgRegion;
    private Image bgImage;
    private TextureAtlas.AtlasRegion titleRegion;
    private Image titleImage;
    private TextureAtlas.AtlasRegion playRegion;
    private Image playImage;
    private float playWidth;
    private float playHeight;
    private float playY;
    private TextureAtlas.AtlasRegion settingRegion;
    private Image settingImage;
    private TextureAtlas.AtlasRegion moreRegion;
    private Image moreImage;
    private float moreY;
    private TextureAtlas.AtlasRegion helpRegion;
    private Image helpImage;
    private TextureAtlas.AtlasRegion backRegion;
    private Image backImage;
    private GameApp screenManager;
    private MainActivity activity;
    private Preferences prefs;
    public MainMenuScreen(MainActivity activity, TextureAtlas atlas, GameApp sm) {
        this.activity = activity;
        this.screenManager = sm;
        this.atlas = atlas;
    }

    @Override
    public void dispose() {
        // The stage is only created in show(), so it is still null if this runs first; the guard
        // skips it.
        if (stage != null) stage.dispose();
    }

    @Override
    public void pause() {
    }

    /**
     * Expects show() to have run, because the stage it acts and draws is made there.
     */
    @Override
    public void render(float delta) {
        // clear screen
        Gdx.gl.glClearColor(1, 1, 1, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // update and draw
        stage.act();
        stage.draw();

    }

    @Override
    public void resume() {

    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void show() {
        // Preferences are fetched on each show() and captured by the play listener below.
        prefs = Gdx.app.getPreferences("config");
        // create stage and set it as input processor
        StretchViewport viewport =new StretchViewport(DisplayConfig.width, DisplayConfig.height);
        stage = new Stage(viewport, screenManager.getSpriteBatch());

        stageWidth = stage.getWidth();
        stageHeight = stage.getHeight();
        Gdx.input.setInputProcessor(stage);

        bgRegion = this.atlas.findRegion("bg3");
        bgImage = new Image(bgRegion);
        bgImage.setPosition(0, 0);
        bgImage.setWidth(stageWidth);
        bgImage.setHeight(stageHeight);
        stage.addActor(bgImage);

        playRegion = this.atlas.findRegion("play");
        playImage = new Image(playRegion);
        playWidth = playImage.getWidth();
        playHeight = playImage.getHeight();
        // Play is centred and then lowered by 50. Example: stage height 800 and play height 100
        // give y = 350 - 50 = 300.
        playY = (stageHeight - playHeight) / 2 - 50;
        playImage.setPosition(((stageWidth - playWidth) / 2), playY);
        stage.addActor(playImage);
        playImage.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                SoundManager.playSound(SoundManager.SOUND_BUTTON);
                prefs.putInteger("themeCurrentPage", 1);
                prefs.flush();
                AdStatBase.logEvent(GameConfig.activity);
                screenManager.setScreen(screenManager.modeSelectScreen);
                // The default InputListener.touchDown returns false, so this listener doesn't get
                // the rest of the touch, such as touchUp; the screen switch happens on press.
                return super.touchDown(event, x, y, pointer, button);
            }
        });

        titleRegion = this.atlas.findRegion("tittle");
        titleImage = new Image(titleRegion);
        // The title sits 30 units above the top of play for any sizes. With height 800 and play
        // height 100, play's top is at 400 and the title's y is 450 - 20 = 430.
        titleImage.setPosition(((stageWidth - titleImage.getWidth()) / 2), (stageHeight + playHeight) / 2 - 20);
        stage.addActor(titleImage);

        // the "more" button is set up but not added to the stage
        moreRegion = this.atlas.findRegion("more");
        moreImage = new Image(moreRegion);
        // moreY places the lower button row 30 units below play. setting and help reuse it as
        // their y.
        moreY = playY - moreImage.getHeight() - 30;
        moreImage.setPosition((stageWidth - moreImage.getWidth() - 30), moreY);
        moreImage.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                SoundManager.playSound(SoundManager.SOUND_BUTTON);
                return super.touchDown(event, x, y, pointer, button);
            }
        });

        settingRegion = this.atlas.findRegion("setting");
        settingImage = new Image(settingRegion);
        // Setting is right-aligned with a 30-unit margin from the stage's right edge.
        settingImage.setPosition((stageWidth - settingImage.getWidth() - 30), moreY);
        stage.addActor(settingImage);
        settingImage.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                SoundManager.playSound(SoundManager.SOUND_BUTTON);
                screenManager.setScreen(screenManager.settingsScreen);
                return super.touchDown(event, x, y, pointer, button);
            }
        });

        helpRegion = this.atlas.findRegion("helpbt");
        helpImage = new Image(helpRegion);
        // Help's right edge is 50 units left of setting's width from the right edge, leaving a
        // 20-unit gap between help and setting.
        helpImage.setPosition((stageWidth - settingImage.getWidth() - helpImage.getWidth() - 50), moreY);
        stage.addActor(helpImage);
        helpImage.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                SoundManager.playSound(SoundManager.SOUND_BUTTON);
                screenManager.setScreen(screenManager.helpScreen);
                return super.touchDown(event, x, y, pointer, button);
            }
        });


        // Music starts on every show(), including each return to the menu from another screen.
        SoundManager.playSound(SoundManager.MUSIC_BG);

        backRegion = this.atlas.findRegion("back");
        backImage = new Image(backRegion);
        // Only the back image's height is used here. It becomes GameConfig.backButtonHeight.
        GameConfig.backButtonHeight = backImage.getHeight();
    }

    @Override
    public void hide() {
    }

}
