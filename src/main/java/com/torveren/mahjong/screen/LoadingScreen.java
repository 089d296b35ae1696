/*
 * Shows a background with a centred loading image while a one-second timer counts ticks. The
 * screen hands control to the main menu only after the GameApp reports its assets as loaded and
 * the tick count has reached tickLimit. The constructor starts sound loading and the timer, and
 * render() asks the GameApp to build its screens at tick 2. show() builds the stage and also
 * writes a starting value of 1 for four theme progress keys in the "config" preferences when they
 * are absent or 0.
 */
package com.torveren.mahjong.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Timer;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.aigame.engine.DisplayConfig;
import app.game.GameApp;

/**
 * Shows a loading image until the assets are loaded and the tick count has reached tickLimit. It
 * then moves to mainMenuScreen once.
 */
public class LoadingScreen implements Screen {
    private Preferences prefs;
    private Stage stage;
    private float stageWidth;
    private float stageHeight;
    private Texture menuBgTexture;
    private Texture loadingTexture;
    private Image menuBgImage;
    private Image loadingImage;
    private float loadingWidth;
    private float loadingHeight;
    private float loadingX;
    private float loadingY;
    private GameApp screenManager;
    private Timer loadTimer = null;
    /**
     * Set to true only by the timer task, once ticks reaches tickLimit; render() reads it to
     * decide both the transition and the screen build.
     */
    private boolean ready;
    private int ticks = 0;
    private int tickLimit = 5;
    /**
     * Starts true and is cleared on the frame that switches screens, so the switch runs at most
     * once.
     */
    private boolean transitionPending = true;
    public LoadingScreen(GameApp sm) {
        this.screenManager = sm;
        // Sounds are requested and the timer is created in the constructor, before show() runs, so
        // ticks start counting right away.
        this.screenManager.loadSounds();
        startTimer();
    }

    // counts one tick per second; ready once tickLimit is reached
    private void startTimer() {
        loadTimer = new Timer();
        // The three-argument scheduleTask repeats with no end, first after a delay of 0 and then
        // every second. So ticks is 1 at once and reaches 5 about four seconds later.
        loadTimer.scheduleTask(new Timer.Task() {

            @Override
            public void run() {
                ticks += 1;
                if (ticks >= tickLimit) {
                    ready = true;
                }
            }

        }, 0, 1);
    }

    @Override
    public void dispose() {
        if (stage != null) stage.dispose();
        // clear() drops the scheduled task, so no tick runs against this screen after it is
        // disposed.
        if (loadTimer != null) loadTimer.clear();
        if (menuBgTexture != null) menuBgTexture.dispose();
        if (loadingTexture != null) loadingTexture.dispose();
    }

    @Override
    public void pause() {
    }

    @Override
    public void render(float delta) {
        // clear screen
        Gdx.gl.glClearColor(1, 1, 1, 1);
        // stage is only created in show(), so render() relies on show() having run first.
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // update and draw
        stage.act();
        stage.draw();
        if (transitionPending) {
            // Both conditions are needed. If assets finish at one second, the switch still waits
            // until tick 5; if tick 5 comes first, it waits for the assets.
            if (screenManager.isAssetsLoaded() && ready) {
                // Stopping the timer first keeps ticks from growing after the switch. Clearing the
                // flag keeps later frames from calling setScreen again.
                loadTimer.stop();
                transitionPending = false;
                screenManager.setScreen(screenManager.mainMenuScreen);
            }
        }

        // The screens are built once, on the first render at tick 2.
        if (!ready && ticks == 2 && screenManager.mainMenuScreen == null) {
            // The null check on mainMenuScreen stops further calls on later frames that are still
            // at tick 2, once that field has been set.
            screenManager.initScreens();
        }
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
        menuBgTexture = new Texture(Gdx.files.internal("imgs/menu_bg.jpg"));
        loadingTexture = new Texture(Gdx.files.internal("imgs/loading.png"));
        menuBgImage = new Image(menuBgTexture);
        loadingImage = new Image(loadingTexture);
        menuBgImage.setPosition(0, 0);
        menuBgImage.setWidth(stageWidth);
        menuBgImage.setHeight(stageHeight);
        stage.addActor(menuBgImage);
        loadingWidth = loadingImage.getWidth();
        loadingHeight = loadingImage.getHeight();
        // The image is centred. Example: 480 wide, 200-wide image gives x = 140.
        loadingX = ((stageWidth - loadingWidth) / 2);
        loadingY = ((stageHeight - loadingHeight) / 2);
        loadingImage.setPosition(loadingX, loadingY);
        stage.addActor(loadingImage);
        // The timer already exists from the constructor; start() makes it tick again if stop() was
        // called on it earlier.
        loadTimer.start();

        prefs = Gdx.app.getPreferences("config");
        // Each theme key gets 1 only when it is missing or stored as 0, so any progress above that
        // is left alone. On a first launch all four keys go from 0 to 1, and each write is flushed
        // at once.
        int themeProgress = prefs.getInteger("themeEasy", 0);
        if (themeProgress == 0) {
            prefs.putInteger("themeEasy", 1);
            prefs.flush();
        }
        themeProgress = prefs.getInteger("themeMedium", 0);
        if (themeProgress == 0) {
            prefs.putInteger("themeMedium", 1);
            prefs.flush();
        }
        themeProgress = prefs.getInteger("themeHard", 0);
        if (themeProgress == 0) {
            prefs.putInteger("themeHard", 1);
            prefs.flush();
        }
        themeProgress = prefs.getInteger("themeExtreme", 0);
        if (themeProgress == 0) {
            prefs.putInteger("themeExtreme", 1);
            prefs.flush();
        }
    }

    @Override
    public void hide() {
    }
}
