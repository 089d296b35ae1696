/*
 * Start screen for the mode and stage held in GameConfig. show() picks a background from the mode
 * and builds a level label, a high-score label read from the "config" preferences, a centred image
 * and a blinking prompt. A touch on any of these actors switches to game.gameScreen. render()
 * blinks the prompt about once a second and, on its first frame after show(), runs
 * DataLoader.loadData() if GameConfig.settings is still null. Both fonts are made in show() and
 * released in hide(), so each show/hide pair must stay matched.
 */
package com.torveren.mahjong.screen;

import android.util.Log;

import com.aigame.engine.DisplayConfig;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.torveren.mahjong.config.GameConfig;

import app.game.GameApp;
import app.util.ActionEffects;
import app.util.DataLoader;

public class StartScreen implements Screen {

	private GameApp game;

	private TextureAtlas assets;

	private Stage stage;

	private TextureAtlas.AtlasRegion background;
	private Image backgroundImage;

	private BitmapFont levelFont;
	private Label.LabelStyle levelLabelStyle;
	private Label levelLabel;

	private BitmapFont scoreFont;
	private FreeTypeFontGenerator fontGenerator;
	private FreeTypeFontGenerator.FreeTypeFontParameter fontParameter;
	private Label.LabelStyle scoreLabelStyle;
	private Label scoreLabel;

	private Preferences prefs;

	private int highScore;

	private TextureAtlas.AtlasRegion facaiTexture;
	private Image facaiImage;

	private TextureAtlas.AtlasRegion touchToStartTexture;
	private Image touchToStartImage;

	/**
	 * Seconds since the last prompt flip; the overshoot past one second is kept so the rhythm does
	 * not drift.
	 */
	private float blinkTimer;

	private float stageWidth;
	private float stageHeight;

	/**
	 * Set at the end of show() and cleared after the first data-load check in render().
	 */
	private boolean ready;

	public StartScreen(TextureAtlas assets, GameApp game) {
		this.game = game;
		this.assets = assets;
	}

	@Override
	public void hide() {
		// show() makes both fonts again on every show.
		levelFont.dispose();
		scoreFont.dispose();
	}

	@Override
	public void dispose() {
		// stage is only created in show(), so it can still be null here if show() never ran.
		if (stage != null) {
			stage.dispose();
		}
	}

	@Override
	public void show() {

		StretchViewport viewport = new StretchViewport(DisplayConfig.width,
				DisplayConfig.height);
		stage = new Stage(viewport, game.getSpriteBatch());

		stageWidth = stage.getWidth();
		stageHeight = stage.getHeight();

		Gdx.input.setInputProcessor(stage);

		// Logs GameConfig.stage under the tag "i".
		Log.i("i", "GameData.lever = " + GameConfig.stage);
		// Modes 1..4 pick bg1..bg4; any other value matches no case and leaves background as it
		// was.
		switch (GameConfig.mode) {
		case 1:
			background = assets.findRegion("bg1");
			break;
		case 2:
			background = assets.findRegion("bg2");
			break;
		case 3:
			background = assets.findRegion("bg3");
			break;
		case 4:
			background = assets.findRegion("bg4");
			break;
		}

		backgroundImage = new Image(background);
		backgroundImage.setPosition(0, 0);
		backgroundImage.setWidth(stageWidth);
		backgroundImage.setHeight(stageHeight);
		stage.addActor(backgroundImage);

		// A touch goes to the topmost actor and then bubbles to its parents, not to sibling
		// actors, so the background and each actor above it need their own listener to start the
		// game.
		backgroundImage.addListener(new InputListener() {

			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer,
					int button) {

				game.setScreen(game.gameScreen);
				// InputListener's default touchDown returns false, so this listener asks for no
				// further drag or up events on that pointer.
				return super.touchDown(event, x, y, pointer, button);
			}

		});

		// Level label
		levelFont = new BitmapFont(
				Gdx.files.internal("font/level.fnt"), Gdx.files.internal("font/level.png"), false);
		levelLabelStyle = new Label.LabelStyle(levelFont, levelFont.getColor());
		// Example: mode 2, stage 7 gives "LEVEL:2-7".
		levelLabel = new Label("LEVEL:" + GameConfig.mode + "-"
				+ GameConfig.stage, levelLabelStyle);
		// Centred horizontally and placed 220 units above the vertical centre.
		levelLabel
				.setPosition((stageWidth - levelLabel.getWidth()) / 2, (stageHeight - levelLabel
						.getHeight()) / 2 + 220);
		stage.addActor(levelLabel);

		levelLabel.addListener(new InputListener() {

			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer,
					int button) {
				game.setScreen(game.gameScreen);

				return super.touchDown(event, x, y, pointer, button);
			}

		});

		prefs = Gdx.app.getPreferences("config");
		// Example key for mode 2, stage 7: "2-7-sc"; a score that was never saved reads as 0.
		highScore = prefs.getInteger(GameConfig.mode + "-" + GameConfig.stage + "-sc", 0);

		fontGenerator = new FreeTypeFontGenerator(
				Gdx.files.internal("font/ft40.ttf"));
		// Only the listed glyphs are generated, which covers the letters of "Your high score:" and
		// the digits.
		scoreFont = fontGenerator.generateFont(30,
				"Yourhigtsce:0123456789", false);
		// After generating scoreFont the generator is no longer needed; scoreFont is released in
		// hide().
		fontGenerator.dispose();
		scoreLabelStyle = new Label.LabelStyle(scoreFont, scoreFont.getColor());
		scoreLabel = new Label("Your high score:" + highScore, scoreLabelStyle);
		scoreLabel
				.setPosition((stageWidth - scoreLabel.getWidth()) / 2, (stageHeight - scoreLabel
						.getHeight()) / 2 + 120);
		stage.addActor(scoreLabel);

		scoreLabel.addListener(new InputListener() {

			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer,
					int button) {
				game.setScreen(game.gameScreen);

				return super.touchDown(event, x, y, pointer, button);
			}

		});

		facaiTexture = assets.findRegion("facai");
		facaiImage = new Image(facaiTexture);
		// Centred on the stage in both directions.
		facaiImage.setPosition((stageWidth - facaiImage.getWidth()) / 2, (stageHeight - facaiImage
				.getHeight()) / 2);
		stage.addActor(facaiImage);

		facaiImage.addListener(new InputListener() {

			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer,
					int button) {
				game.setScreen(game.gameScreen);

				return super.touchDown(event, x, y, pointer, button);
			}

		});

		// Touch to start image
		touchToStartTexture = assets.findRegion("touchtostart");
		touchToStartImage = new Image(touchToStartTexture);
		// Centred horizontally, 200 units below the vertical centre.
		touchToStartImage.setPosition(
				(stageWidth - touchToStartImage.getWidth()) / 2,
				(stageHeight - touchToStartImage.getHeight()) / 2 - 200);
		stage.addActor(touchToStartImage);

		// Flipped once at set-up, then once per second in render(), so the image alternates every
		// second.
		ActionEffects.flip(touchToStartImage);

		touchToStartImage.addListener(new InputListener() {

			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer,
					int button) {
				game.setScreen(game.gameScreen);

				return super.touchDown(event, x, y, pointer, button);
			}

		});

		ready = true;

	}

	@Override
	public void render(float delta) {
		// Clear screen
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		// Example: a timer at 0.98 plus a 0.05-second frame reaches 1.03, which triggers one flip
		// and leaves 0.03.
		blinkTimer += Gdx.graphics.getDeltaTime();
		if (blinkTimer > 1) {
			ActionEffects.flip(touchToStartImage);
			blinkTimer -= 1;
		}

		// ready is set only at the end of show(), so this load runs at most once per show() call. It
		// runs on the first frame and only while GameConfig.settings is still null.
		if (ready && GameConfig.settings == null) {
			DataLoader.loadData();
			ready = false;
		}

		// Update state
		stage.act();

		// Draw screen
		stage.draw();
	}

	@Override
	public void resume() {
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void pause() {
	}

}
