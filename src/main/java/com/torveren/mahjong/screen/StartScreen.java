package com.torveren.mahjong.screen;

import android.util.Log;

import com.aigame.engine.DisplayConfig;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.torveren.mahjong.config.GameConfig;

import viewport.SizedViewport;
import app.game.GameApp;
import app.util.ActionEffects;
import app.util.DataLoader;

/**
 * Start screen: a mode background, level label, high score, a centre image and a blinking image.
 * Touching any of these actors switches to game.gameScreen.
 */
public class StartScreen implements Screen {

	private GameApp game;

	private TextureAtlas assets;

	private Stage stage;

	private TextureAtlas.b_2 background;
	private Image backgroundImage;

	private BitmapFont levelFont;
	private Label.LabelStyle levelLabelStyle;
	private Label levelLabel;

	private BitmapFont scoreFont;
	private FreeTypeFontGenerator fontGenerator;
	private FreeTypeFontGenerator.a_3 fontParameter;
	private Label.LabelStyle scoreLabelStyle;
	private Label scoreLabel;

	private Preferences prefs;

	private int highScore;

	private TextureAtlas.b_2 facaiTexture;
	private Image facaiImage;

	private TextureAtlas.b_2 touchToStartTexture;
	private Image touchToStartImage;

	private float blinkTimer;

	private float stageWidth;
	private float stageHeight;

	private boolean ready;

	public StartScreen(TextureAtlas assets, GameApp game) {
		this.game = game;
		this.assets = assets;
	}

	@Override
	public void o() {
		// c() makes both fonts again on every show.
		levelFont.a();
		scoreFont.a();
	}

	@Override
	public void a() {
		// stage is only created in c(), so it can still be null here if c() never ran.
		if (stage != null) {
			stage.a();
		}
	}

	@Override
	public void c() {

		SizedViewport viewport = new SizedViewport(DisplayConfig.width,
				DisplayConfig.height);
		stage = new Stage(viewport, game.getSpriteBatch());

		stageWidth = stage.s1();
		stageHeight = stage.n1();

		Gdx.d.g(stage);

		Log.i("i", "GameData.lever = " + GameConfig.stage);
		// Only modes 1 to 4 pick a background. Any other mode leaves background as it was, which
		// is null on the first call, and the Image below is then built from that.
		switch (GameConfig.mode) {
		case 1:
			background = assets.a0("bg1");
			break;
		case 2:
			background = assets.a0("bg2");
			break;
		case 3:
			background = assets.a0("bg3");
			break;
		case 4:
			background = assets.a0("bg4");
			break;
		}

		backgroundImage = new Image(background);
		backgroundImage.I0(0, 0);
		backgroundImage.U0(stageWidth);
		backgroundImage.B0(stageHeight);
		stage.V0(backgroundImage);

		backgroundImage.r(new InputListener() {

			@Override
			public boolean i(InputEvent event, float x, float y, int pointer,
					int button) {

				game.setScreen(game.gameScreen);
				return super.i(event, x, y, pointer, button);
			}

		});

		// Level label
		levelFont = new BitmapFont(
				Gdx.e.a("font/level.fnt"), Gdx.e.a("font/level.png"), false);
		levelLabelStyle = new Label.LabelStyle(levelFont, levelFont.M0());
		levelLabel = new Label("LEVEL:" + GameConfig.mode + "-"
				+ GameConfig.stage, levelLabelStyle);
		// Centred horizontally. The vertical offsets (+220, +120, 0, -200) stack the label, score,
		// centre image and touch image around the middle.
		levelLabel
				.I0((stageWidth - levelLabel.W()) / 2, (stageHeight - levelLabel
						.I()) / 2 + 220);
		stage.V0(levelLabel);

		levelLabel.r(new InputListener() {

			@Override
			public boolean i(InputEvent event, float x, float y, int pointer,
					int button) {
				game.setScreen(game.gameScreen);

				return super.i(event, x, y, pointer, button);
			}

		});

		prefs = Gdx.a.p("config");
		// Per-level key, e.g. mode 2, stage 5 gives "2-5-sc". It falls back to 0 when no score is
		// stored.
		highScore = prefs.d(GameConfig.mode + "-" + GameConfig.stage + "-sc", 0);

		fontGenerator = new FreeTypeFontGenerator(
				Gdx.e.a("font/ft40.ttf"));
		// This character string holds the letters of "Your high score:" plus the digits. Keep the
		// two in step if the label text changes.
		scoreFont = fontGenerator.t0(30,
				"Yourhigtsce:0123456789", false);
		fontGenerator.a();
		scoreLabelStyle = new Label.LabelStyle(scoreFont, scoreFont.M0());
		scoreLabel = new Label("Your high score:" + highScore, scoreLabelStyle);
		scoreLabel
				.I0((stageWidth - scoreLabel.W()) / 2, (stageHeight - scoreLabel
						.I()) / 2 + 120);
		stage.V0(scoreLabel);

		scoreLabel.r(new InputListener() {

			@Override
			public boolean i(InputEvent event, float x, float y, int pointer,
					int button) {
				game.setScreen(game.gameScreen);

				return super.i(event, x, y, pointer, button);
			}

		});

		facaiTexture = assets.a0("facai");
		facaiImage = new Image(facaiTexture);
		facaiImage.I0((stageWidth - facaiImage.W()) / 2, (stageHeight - facaiImage
				.I()) / 2);
		stage.V0(facaiImage);

		facaiImage.r(new InputListener() {

			@Override
			public boolean i(InputEvent event, float x, float y, int pointer,
					int button) {
				game.setScreen(game.gameScreen);

				return super.i(event, x, y, pointer, button);
			}

		});

		// Touch to start image
		touchToStartTexture = assets.a0("touchtostart");
		touchToStartImage = new Image(touchToStartTexture);
		touchToStartImage.I0(
				(stageWidth - touchToStartImage.W()) / 2,
				(stageHeight - touchToStartImage.I()) / 2 - 200);
		stage.V0(touchToStartImage);

		// Flipped once at set-up, then once per second in g(), so the image alternates every
		// second.
		ActionEffects.flip(touchToStartImage);

		touchToStartImage.r(new InputListener() {

			@Override
			public boolean i(InputEvent event, float x, float y, int pointer,
					int button) {
				game.setScreen(game.gameScreen);

				return super.i(event, x, y, pointer, button);
			}

		});

		ready = true;

	}

	@Override
	public void g(float delta) {
		// Clear screen (16384 = GL_COLOR_BUFFER_BIT)
		Gdx.g.glClearColor(1, 1, 1, 1);
		Gdx.g.glClear(16384);

		// Subtracting 1 instead of resetting keeps the overshoot (1.05 becomes 0.05), so the blink
		// period doesn't drift. At most one flip happens per frame.
		blinkTimer += Gdx.b.n();
		if (blinkTimer > 1) {
			ActionEffects.flip(touchToStartImage);
			blinkTimer -= 1;
		}

		// ready is set only at the end of c(), so this load runs at most once per c() call. It
		// runs on the first frame and only while GameConfig.settings is still null.
		if (ready && GameConfig.settings == null) {
			DataLoader.loadData();
			ready = false;
		}

		// Update state
		stage.S0();

		// Draw screen
		stage.f1();
	}

	@Override
	public void d() {
	}

	@Override
	public void e(int width, int height) {
	}

	@Override
	public void b() {
	}

}
