package com.torveren.mahjong.screen;

import com.aigame.engine.DisplayConfig;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import app.game.GameApp;
import viewport.SizedViewport;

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
    public void c() {
        SizedViewport viewport = new SizedViewport(DisplayConfig.width, DisplayConfig.height);

        stage = new Stage(viewport, game.getSpriteBatch());
        stageWidth = stage.s1();
        stageHeight = stage.n1();
        com.badlogic.gdx.Gdx.d.g(stage);

        // The background is added first so that the images added after it draw on top.
        bgRegion = atlas.a0("bg3");
        bgImage = new Image(bgRegion);
        bgImage.I0(0, 0);
        bgImage.U0(stageWidth);
        bgImage.B0(stageHeight);
        stage.V0(bgImage);

        helpRegion = atlas.a0("helptt");
        helpImage = new Image(helpRegion);
        // helpY is stageHeight minus I() minus 50. For example, 800 - 100 - 50 = 650.
        helpY = stageHeight - helpImage.I() - 50;
        // The image is centred horizontally. For example, a stageWidth of 480 and a W() of 200
        // give x = 140.
        helpImage.I0((stageWidth - helpImage.W()) / 2, helpY);
        stage.V0(helpImage);

        helpFontRegion = atlas.a0("helpfont");
        helpFontImage = new Image(helpFontRegion);
        // The text sits 30 below helpY, offset further by its own I().
        helpFontImage.I0((stageWidth - helpFontImage.W()) / 2, helpY - helpFontImage.I() - 30);
        stage.V0(helpFontImage);
    }

    @Override
    public void render(float delta) {
        // Each frame the screen is cleared to opaque white before the stage draws.
        com.badlogic.gdx.Gdx.g.glClearColor(1, 1, 1, 1);
        com.badlogic.gdx.Gdx.g.glClear(GL20.GL_COLOR_BUFFER_BIT);
        stage.S0();
        stage.f1();
    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void b() {

    }

    @Override
    public void d() {

    }

    @Override
    public void o() {

    }

    @Override
    public void a() {
        // The stage is only built in c(), so it may still be null here.
        if (stage != null) {
            stage.a();
        }

    }
}
