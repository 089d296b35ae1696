/*
 * Builds an exit confirmation stage from a texture atlas: a full-size background, a title near the
 * top and three buttons on one row at y = 100. The left "no" button calls scheduleReset on the
 * activity. The middle button plays only a click. The right "yes" button stores daygamecomplete as
 * 0 in the "config" preferences and finishes the activity. All actors and listeners are made in
 * show(), and render() only acts and draws that stage.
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
import com.torveren.mahjong.MainActivity;
import app.game.GameApp;
import app.util.SoundManager;

public class QuitScreen implements Screen {
    private TextureAtlas atlas;
    private Stage stage;
    private float stageWidth;
    private float stageHeight;
    private TextureAtlas.AtlasRegion bgRegion;
    private Image bgImage;
    private TextureAtlas.AtlasRegion quitRegion;
    private Image quitImage;
    private TextureAtlas.AtlasRegion quitNoRegion;
    private Image quitNoImage;
    private TextureAtlas.AtlasRegion moreRegion;
    private Image moreImage;
    private TextureAtlas.AtlasRegion quitYesRegion;
    private Image quitYesImage;
    private GameApp screenManager;
    private MainActivity activity;
    public QuitScreen(MainActivity activity, TextureAtlas atlas, GameApp sm) {
        this.activity = activity;
        this.screenManager = sm;
        this.atlas = atlas;
    }

    @Override
    public void dispose() {
        // The stage is only created in show(), so the guard covers a call made before show().
        if (stage != null) stage.dispose();
    }

    @Override
    public void pause() {
    }

    /**
     * Relies on show() having created the stage.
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

        bgRegion = this.atlas.findRegion("bg2");
        bgImage = new Image(bgRegion);
        bgImage.setPosition(0, 0);
        bgImage.setWidth(stageWidth);
        bgImage.setHeight(stageHeight);
        stage.addActor(bgImage);

        quitRegion = this.atlas.findRegion("quitgame");
        quitImage = new Image(quitRegion);
        // The title is centred and placed 30 units below the top. Example: height 800 and image
        // height 100 give y = 670.
        quitImage.setPosition(((stageWidth - quitImage.getWidth()) / 2), stageHeight - quitImage.getHeight() - 30);
        stage.addActor(quitImage);

        quitNoRegion = this.atlas.findRegion("quitno");
        quitNoImage = new Image(quitNoRegion);
        // The no button uses fixed coordinates, 10 from the left edge at y = 100, so it lines up
        // with the other two buttons.
        quitNoImage.setPosition(10, 100);
        stage.addActor(quitNoImage);
        quitNoImage.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                SoundManager.playSound(SoundManager.SOUND_BUTTON);
                // Choosing not to quit hands control to the activity's scheduleReset rather than
                // switching screens here.
                activity.scheduleReset();
                return super.touchDown(event, x, y, pointer, button);
            }
        });

        moreRegion = this.atlas.findRegion("more");
        moreImage = new Image(moreRegion);
        moreImage.setPosition((stageWidth - moreImage.getWidth()) / 2, 100);
        stage.addActor(moreImage);
        moreImage.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                SoundManager.playSound(SoundManager.SOUND_BUTTON);
                return super.touchDown(event, x, y, pointer, button);
            }
        });

        quitYesRegion = this.atlas.findRegion("quityes");
        quitYesImage = new Image(quitYesRegion);
        // Right-aligned with a 10-unit margin, mirroring the no button's 10-unit left margin.
        quitYesImage.setPosition((stageWidth - quitYesImage.getWidth() - 10), 100);
        stage.addActor(quitYesImage);
        quitYesImage.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // The preference write is flushed before finish(), so the stored 0 is written out
                // before the activity closes.
                Preferences prefs = Gdx.app.getPreferences("config");
                prefs.putInteger("daygamecomplete", 0);
                prefs.flush();
                activity.finish();
                return super.touchDown(event, x, y, pointer, button);
            }
        });
    }

    @Override
    public void hide() {
    }

}
