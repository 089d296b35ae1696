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
import com.torveren.mahjong.MainActivity;
import app.game.GameApp;
import app.util.SoundManager;
import viewport.SizedViewport;

/**
 * Quit confirmation screen. The no, more and yes buttons share the row at y = 100.
 */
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
    public void a() {
        // The stage is only created in c(), so the guard covers a call made before c().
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

        bgRegion = this.atlas.a0("bg2");
        bgImage = new Image(bgRegion);
        bgImage.I0(0, 0);
        bgImage.U0(stageWidth);
        bgImage.B0(stageHeight);
        stage.V0(bgImage);

        quitRegion = this.atlas.a0("quitgame");
        quitImage = new Image(quitRegion);
        // The title is centred horizontally, with its top edge 30 below the top of the stage.
        quitImage.I0(((stageWidth - quitImage.W()) / 2), stageHeight - quitImage.I() - 30);
        stage.V0(quitImage);

        quitNoRegion = this.atlas.a0("quitno");
        quitNoImage = new Image(quitNoRegion);
        // No sits 10 from the left edge. Yes is mirrored 10 from the right edge, and more is
        // centred between them.
        quitNoImage.I0(10, 100);
        stage.V0(quitNoImage);
        quitNoImage.r(new InputListener(){
            @Override
            public boolean i(InputEvent event, float x, float y, int pointer, int button) {
                SoundManager.playSound(1);
                // No does not close anything. It hands off to activity.scheduleReset().
                activity.scheduleReset();
                return super.i(event, x, y, pointer, button);
            }
        });

        moreRegion = this.atlas.a0("more");
        moreImage = new Image(moreRegion);
        moreImage.I0((stageWidth - moreImage.W()) / 2, 100);
        stage.V0(moreImage);
        moreImage.r(new InputListener(){
            @Override
            public boolean i(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y, int pointer, int button) {
                SoundManager.playSound(1);
                return super.i(event, x, y, pointer, button);
            }
        });

        quitYesRegion = this.atlas.a0("quityes");
        quitYesImage = new Image(quitYesRegion);
        quitYesImage.I0((stageWidth - quitYesImage.W() - 10), 100);
        stage.V0(quitYesImage);
        quitYesImage.r(new InputListener(){
            @Override
            public boolean i(InputEvent event, float x, float y, int pointer, int button) {
                // This class keeps no prefs field, so the preferences are fetched here.
                // daygamecomplete is set to 0 and flushed before finish() is called.
                Preferences prefs = Gdx.a.p("config");
                prefs.i("daygamecomplete", 0);
                prefs.flush();
                activity.finish();
                return super.i(event, x, y, pointer, button);
            }
        });
    }

    @Override
    public void o() {
    }

}
