package com.torveren.mahjong.screen;

import com.aigame.engine.DisplayConfig;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.viewport.StretchViewport;

import app.game.GameApp;

public class GameScreen2 implements Screen {

    private GameApp game;

    private float stageWidth;
    private float stageHeight;

    private TextureAtlas atlas;
    private Stage stage;

    private TextureAtlas.AtlasRegion bgRegion;
    private Image bgImage;
    private TextureAtlas.AtlasRegion helpRegion;
    private Image helpImage;
    private float helpY;
    private TextureAtlas.AtlasRegion helpFontRegion;
    private Image helpFontImage;

    public GameScreen2(TextureAtlas atlas, GameApp game) {
        this.game = game;
        this.atlas = atlas;
    }

    // Builds the stage with the background, the help title and the help text.
    @Override
    public void show() {
        StretchViewport viewport = new StretchViewport(DisplayConfig.width, DisplayConfig.height);

        stage = new Stage(viewport, game.getSpriteBatch());
        stageWidth = stage.getWidth();
        stageHeight = stage.getHeight();
        Gdx.input.setInputProcessor(stage);

        // The background is added first so that the images added after it draw on top.
        bgRegion = atlas.findRegion("bg3");
        bgImage = new Image(bgRegion);
        bgImage.setPosition(0, 0);
        bgImage.setWidth(stageWidth);
        bgImage.setHeight(stageHeight);
        stage.addActor(bgImage);

        helpRegion = atlas.findRegion("helptt");
        helpImage = new Image(helpRegion);
        // helpY is stageHeight minus getHeight() minus 50. For example, 800 - 100 - 50 = 650.
        helpY = stageHeight - helpImage.getHeight() - 50;
        // The image is centred horizontally. For example, a stageWidth of 480 and a getWidth() of 200
        // give x = 140.
        helpImage.setPosition((stageWidth - helpImage.getWidth()) / 2, helpY);
        stage.addActor(helpImage);

        helpFontRegion = atlas.findRegion("helpfont");
        helpFontImage = new Image(helpFontRegion);
        // The text sits 30 below helpY, offset further by its own getHeight().
        helpFontImage.setPosition((stageWidth - helpFontImage.getWidth()) / 2, helpY - helpFontImage.getHeight() - 30);
        stage.addActor(helpFontImage);
    }

    @Override
    public void render(float delta) {
        // Each frame the screen is cleared to opaque white before the stage draws.
        Gdx.gl.glClearColor(1, 1, 1, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        stage.act();
        stage.draw();
    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void hide() {

    }

    @Override
    public void dispose() {
        // The stage is only built in show(), so it may still be null here.
        if (stage != null) {
            stage.dispose();
        }

    }
}
