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
import com.aigame.engine.DisplayConfig;
import app.game.GameApp;
import app.util.SoundManager;
import viewport.SizedViewport;

/**
 * Settings screen with music and sound toggles. Index 0 of onImages and offImages is music and
 * index 1 is sound. Each on/off pair shares one position, and the two are always given opposite T0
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
    private float centerY;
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
        // c(), so a rebuilt screen starts from the last stored toggles.
        prefs = Gdx.a.p("config");
    }

    @Override
    public void a() {
        if (stage != null) stage.a();
    }

    @Override
    public void b() {
    }

    @Override
    public void render(float delta) {
        // clear screen
        Gdx.g.glClearColor(1, 1, 1, 1);
        Gdx.g.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // update and draw
        stage.S0();
        stage.f1();

    }

    @Override
    public void d() {

    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void c() {
        // create stage and set it as input processor
        SizedViewport viewport =new SizedViewport(DisplayConfig.width, DisplayConfig.height);
        stage = new Stage(viewport, screenManager.getSpriteBatch());

        stageWidth = stage.s1();
        stageHeight = stage.n1();
        Gdx.d.g(stage);

        // Both keys default to true when they have never been written.
        musicOn = prefs.c("musicon", true);
        soundOn = prefs.c("soundon", true);

        bgRegion = this.atlas.a0("bg3");
        bgImage = new Image(bgRegion);
        bgImage.I0(0, 0);
        bgImage.U0(stageWidth);
        bgImage.B0(stageHeight);
        stage.V0(bgImage);

        musicRegion = this.atlas.a0("music");
        musicImage = new Image(musicRegion);
        buttonHeight = musicImage.I();
        // From here on, positions use DisplayConfig.width and height rather than the
        // stage size.
        centerY = (DisplayConfig.height/2);
        // The label's right edge is 10 left of centre, and the toggles start 10 right of centre.
        // The music row's bottom is half a button above centerY.
        musicImage.I0((DisplayConfig.width/2) - musicImage.W() - 10, centerY + buttonHeight/2);
        stage.V0(musicImage);

        soundRegion = this.atlas.a0("sound");
        soundImage = new Image(soundRegion);
        // Example: centerY 400 and buttonHeight 80 give 400 - 120 - 60 = 220 for the sound label.
        soundImage.I0((DisplayConfig.width/2) - soundImage.W() - 10, (centerY -(buttonHeight*3)/2 - 60));
        stage.V0(soundImage);

        onRegion = this.atlas.a0("on");
        onImages =  new Image[2];
        onImages[0] =  new Image(onRegion);
        onImages[0].I0((DisplayConfig.width/2) + 10, centerY);
        onImages[1] =  new Image(onRegion);
        onImages[1].I0((DisplayConfig.width/2) + 10, centerY -onImages[1].I() - 60);
        stage.V0(onImages[0]);
        stage.V0(onImages[1]);
        onImages[0].r(new InputListener(){
            @Override
            public boolean i(InputEvent event, float x, float y, int pointer, int button) {
                SoundManager.playSound(1);
                onImages[0].T0(false);
                // offImages is assigned further down in c(). This listener reads it only when it
                // fires.
                offImages[0].T0(true);
                prefs.putBoolean("musicon", false);
                prefs.flush();
                // Turning music off stops sound 0. The music off-image listener plays sound 0
                // again when music is turned back on.
                SoundManager.stopSound(0);
                return super.i(event, x, y, pointer, button);
            }
        });

        onImages[1].r(new InputListener(){
            @Override
            public boolean i(InputEvent event, float x, float y, int pointer, int button) {
                SoundManager.playSound(1);
                onImages[1].T0(false);
                offImages[1].T0(true);
                prefs.putBoolean("soundon", false);
                prefs.flush();
                return super.i(event, x, y, pointer, button);
            }
        });

        offRegion = this.atlas.a0("off");

        offImages =  new Image[2];
        offImages[0] = new Image(offRegion);
        offImages[0].I0((DisplayConfig.width/2) + 10, centerY);
        offImages[1] = new Image(offRegion);
        offImages[1].I0((DisplayConfig.width/2) + 10, centerY -offImages[1].I() - 60);
        stage.V0(offImages[0]);
        stage.V0(offImages[1]);

        // The starting state of each pair comes only from the stored preferences. After that, only
        // the listeners change it.
        if (musicOn) {
            onImages[0].T0(true);
            offImages[0].T0(false);
        } else {
            onImages[0].T0(false);
            offImages[0].T0(true);
        }

        if (soundOn) {
            onImages[1].T0(true);
            offImages[1].T0(false);
        } else {
            onImages[1].T0(false);
            offImages[1].T0(true);
        }

        offImages[0].r(new InputListener(){
            @Override
            public boolean i(InputEvent event, float x, float y, int pointer, int button) {
                SoundManager.playSound(1);
                onImages[0].T0(true);
                offImages[0].T0(false);
                prefs.putBoolean("musicon", true);
                prefs.flush();
                SoundManager.playSound(0);
                return super.i(event, x, y, pointer, button);
            }
        });

        offImages[1].r(new InputListener(){
            @Override
            public boolean i(InputEvent event, float x, float y, int pointer, int button) {
                // Turning sound on stores soundon = true and swaps the pair; no sound is started
                // or stopped here.
                onImages[1].T0(true);
                offImages[1].T0(false);
                prefs.putBoolean("soundon", true);
                prefs.flush();
                return super.i(event, x, y, pointer, button);
            }
        });

        backRegion = this.atlas.a0("back");
        backImage = new Image(backRegion);
        backImage.I0(20, 100);
        stage.V0(backImage);
        backImage.r(new InputListener(){
            @Override
            public boolean i(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y, int pointer, int button) {
                SoundManager.playSound(1);
                // Back leads to screenManager.tableScreen.
                screenManager.setScreen(screenManager.tableScreen);
                return super.i(event, x, y, pointer, button);
            }
        });

        settingTitleRegion = this.atlas.a0("settingtt");
        settingTitleImage = new Image(settingTitleRegion);
        // The title sits above both rows. Example: centerY 400 and buttonHeight 80 give 400 + 120
        // + 100 = 620.
        settingTitleImage.I0(((DisplayConfig.width - settingTitleImage.W()) / 2), centerY + (buttonHeight*3)/2 + 100);
        stage.V0(settingTitleImage);
    }

    @Override
    public void o() {
    }

}
