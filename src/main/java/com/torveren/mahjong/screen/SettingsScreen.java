/*
 * Builds a settings stage with music and sound rows. Each row has a label, an "on" image and an
 * "off" image, and touching the visible image swaps it for the other. Each touch writes "musicon"
 * or "soundon" to the "config" preferences and flushes them. The music toggles also stop or start
 * the background music through SoundManager. show() reads both flags, defaulting to true, to
 * choose which image of each pair starts visible. A back button returns to the main menu.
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
import com.aigame.engine.DisplayConfig;
import app.game.GameApp;
import app.util.SoundManager;

/**
 * Settings screen with music and sound toggles. Index 0 of onImages and offImages is music and
 * index 1 is sound. Each on/off pair shares one position, and the two are always given opposite setVisible
 * values.
 */
public class SettingsScreen implements Screen {
    private TextureAtlas atlas;
    private Stage stage;
    private float stageWidth;
    private float stageHeight;
    private TextureAtlas.AtlasRegion bgRegion;
    private Image bgImage;
    private TextureAtlas.AtlasRegion musicRegion;
    private Image musicImage;
    /**
     * Half of DisplayConfig.height; all rows and the title are placed relative to it.
     */
    private float centerY;
    /**
     * The music label's height, used as the row unit for the sound label and the title.
     */
    private float buttonHeight;
    private TextureAtlas.AtlasRegion soundRegion;
    private Image soundImage;
    private TextureAtlas.AtlasRegion onRegion;
    private Image[] onImages;
    private TextureAtlas.AtlasRegion offRegion;
    private Image[] offImages;
    private TextureAtlas.AtlasRegion settingTitleRegion;
    private Image settingTitleImage;
    private TextureAtlas.AtlasRegion backRegion;
    private Image backImage;
    private GameApp screenManager;
    private Preferences prefs;
    private boolean musicOn;
    private boolean soundOn;

    public SettingsScreen(TextureAtlas atlas, GameApp sm) {
        this.screenManager = sm;
        this.atlas = atlas;
        // Preferences are fetched once here. musicOn and soundOn are re-read from them in every
        // show(), so a rebuilt screen starts from the last stored toggles.
        prefs = Gdx.app.getPreferences("config");
    }

    @Override
    public void dispose() {
        if (stage != null) stage.dispose();
    }

    @Override
    public void pause() {
    }

    /**
     * show() must have run first, since the stage is created there.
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
        // create stage and set it as input processor
        StretchViewport viewport =new StretchViewport(DisplayConfig.width, DisplayConfig.height);
        stage = new Stage(viewport, screenManager.getSpriteBatch());

        stageWidth = stage.getWidth();
        stageHeight = stage.getHeight();
        Gdx.input.setInputProcessor(stage);

        // A missing key reads as true, so on first use both toggles start in the on state.
        musicOn = prefs.getBoolean("musicon", true);
        soundOn = prefs.getBoolean("soundon", true);

        bgRegion = this.atlas.findRegion("bg3");
        bgImage = new Image(bgRegion);
        bgImage.setPosition(0, 0);
        bgImage.setWidth(stageWidth);
        bgImage.setHeight(stageHeight);
        stage.addActor(bgImage);

        musicRegion = this.atlas.findRegion("music");
        musicImage = new Image(musicRegion);
        buttonHeight = musicImage.getHeight();
        // From here on, positions use DisplayConfig.width and height rather than the
        // stage size.
        centerY = (DisplayConfig.height/2);
        // The label ends 10 units left of the centre line, and the toggles below start 10 units
        // right of it. Example: height 800 and buttonHeight 80 give centerY 400 and a music label
        // y of 440.
        musicImage.setPosition((DisplayConfig.width/2) - musicImage.getWidth() - 10, centerY + buttonHeight/2);
        stage.addActor(musicImage);

        soundRegion = this.atlas.findRegion("sound");
        soundImage = new Image(soundRegion);
        // With centerY 400 and buttonHeight 80, the sound label's y is 400 - 120 - 60 = 220, below
        // the music row.
        soundImage.setPosition((DisplayConfig.width/2) - soundImage.getWidth() - 10, (centerY -(buttonHeight*3)/2 - 60));
        stage.addActor(soundImage);

        onRegion = this.atlas.findRegion("on");
        onImages =  new Image[2];
        onImages[0] =  new Image(onRegion);
        // The music toggle sits at centerY. The sound toggle is one image height plus 60 lower, so
        // with an 80-high image it sits at 260.
        onImages[0].setPosition((DisplayConfig.width/2) + 10, centerY);
        onImages[1] =  new Image(onRegion);
        onImages[1].setPosition((DisplayConfig.width/2) + 10, centerY -onImages[1].getHeight() - 60);
        stage.addActor(onImages[0]);
        stage.addActor(onImages[1]);
        // Only the visible image of a pair receives touches, since scene2d's hit test skips
        // invisible actors. So the on and off images can share a position without both firing.
        onImages[0].addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                SoundManager.playSound(SoundManager.SOUND_BUTTON);
                onImages[0].setVisible(false);
                // offImages is assigned further down in show(). This listener reads it only when it
                // fires.
                offImages[0].setVisible(true);
                prefs.putBoolean("musicon", false);
                prefs.flush();
                // Turning music off stops MUSIC_BG. The music off-image listener plays MUSIC_BG
                // again when music is turned back on.
                SoundManager.stopSound(SoundManager.MUSIC_BG);
                return super.touchDown(event, x, y, pointer, button);
            }
        });

        onImages[1].addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                SoundManager.playSound(SoundManager.SOUND_BUTTON);
                // Sound toggles only write "soundon"; nothing else here acts on that flag.
                onImages[1].setVisible(false);
                offImages[1].setVisible(true);
                prefs.putBoolean("soundon", false);
                prefs.flush();
                return super.touchDown(event, x, y, pointer, button);
            }
        });

        offRegion = this.atlas.findRegion("off");

        offImages =  new Image[2];
        offImages[0] = new Image(offRegion);
        // The off images copy the on images' positions exactly, so swapping visibility looks like
        // one button changing state.
        offImages[0].setPosition((DisplayConfig.width/2) + 10, centerY);
        offImages[1] = new Image(offRegion);
        offImages[1].setPosition((DisplayConfig.width/2) + 10, centerY -offImages[1].getHeight() - 60);
        stage.addActor(offImages[0]);
        stage.addActor(offImages[1]);

        // Visibility is set here, after both arrays are filled and before the off listeners are
        // added, so the screen matches the stored flags from its first frame.
        if (musicOn) {
            onImages[0].setVisible(true);
            offImages[0].setVisible(false);
        } else {
            onImages[0].setVisible(false);
            offImages[0].setVisible(true);
        }

        if (soundOn) {
            onImages[1].setVisible(true);
            offImages[1].setVisible(false);
        } else {
            onImages[1].setVisible(false);
            offImages[1].setVisible(true);
        }

        offImages[0].addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                SoundManager.playSound(SoundManager.SOUND_BUTTON);
                onImages[0].setVisible(true);
                offImages[0].setVisible(false);
                prefs.putBoolean("musicon", true);
                prefs.flush();
                // MUSIC_BG is started again only from this music off-image listener.
                SoundManager.playSound(SoundManager.MUSIC_BG);
                return super.touchDown(event, x, y, pointer, button);
            }
        });

        offImages[1].addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Unlike the other toggles, this listener plays no click sound before switching.
                onImages[1].setVisible(true);
                offImages[1].setVisible(false);
                prefs.putBoolean("soundon", true);
                prefs.flush();
                return super.touchDown(event, x, y, pointer, button);
            }
        });

        backRegion = this.atlas.findRegion("back");
        backImage = new Image(backRegion);
        // Back uses fixed coordinates near the bottom-left rather than positions taken from
        // centerY.
        backImage.setPosition(20, 100);
        stage.addActor(backImage);
        backImage.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                SoundManager.playSound(SoundManager.SOUND_BUTTON);
                // Back leads to screenManager.mainMenuScreen.
                screenManager.setScreen(screenManager.mainMenuScreen);
                return super.touchDown(event, x, y, pointer, button);
            }
        });

        settingTitleRegion = this.atlas.findRegion("settingtt");
        settingTitleImage = new Image(settingTitleRegion);
        // The title is centred on DisplayConfig.width and placed 100 above the label area. With
        // centerY 400 and buttonHeight 80 its y is 400 + 120 + 100 = 620.
        settingTitleImage.setPosition(((DisplayConfig.width - settingTitleImage.getWidth()) / 2), centerY + (buttonHeight*3)/2 + 100);
        stage.addActor(settingTitleImage);
    }

    @Override
    public void hide() {
    }

}
