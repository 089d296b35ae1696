package com.torveren.mahjong.screen;

import com.aigame.engine.DisplayConfig;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.torveren.mahjong.config.GameConfig;

import viewport.SizedViewport;
import app.game.GameApp;
import app.util.ActionEffects;

import java.util.ArrayList;

/**
 * Level-theme pager: four level images plus their progress labels sit in one group, pageStep
 * apart. The group is slid one pageStep per swipe, and the chosen page is saved to "config".
 */
public class LevelSelectScreen2 implements Screen, GestureDetector.GestureListener {

	private GameApp game;
	private TextureAtlas assets;
	private Preferences prefs;

	private FreeTypeFontGenerator fontGenerator;
	private BitmapFont themeFont;
	private Label.LabelStyle themeLabelStyle;

	private Label easyLabel;
	private Label mediumLabel;
	private Label hardLabel;
	private Label extremeLabel;

	private Stage stage;
	private InputMultiplexer inputMultiplexer;

	private TextureAtlas.b_2 backgroundTexture;
	private Image backgroundImage;

	private TextureAtlas.b_2 selectLvTexture;
	private Image selectLvImage;

	private Group pageGroup;
	private TextureAtlas.b_2[] levelTextures;
	private Image[] levelImages;
	private float levelImageWidth;
	private float levelStartX;
	private float levelY;
	private int currentPage;
	private float pageStep;

	private TextureAtlas.b_2 barEmptyTexture;
	private Image[] barEmptyImages;
	private float barStartX;

	private TextureAtlas.b_2 barFullTexture;
	private Image[] barFullImages;

	private FreeTypeFontGenerator.a_3 fontParameter;

	private float stageWidth;
	private float stageHeight;

	private ArrayList<String> touchXPositions;

	public LevelSelectScreen2(TextureAtlas assets, GameApp game) {
		this.game = game;
		this.assets = assets;

		// The glyph list covers the digits and slash used by the "NN / 50" progress labels. It is
		// built once per instance, not on every c() call.
		fontGenerator = new FreeTypeFontGenerator(
				Gdx.e.a("font/ft40.ttf"));
		themeFont = fontGenerator.t0(25, "0123456789/",
				false);
		fontGenerator.a();
		themeLabelStyle = new Label.LabelStyle(themeFont,
				themeFont.M0());
	}

	@Override
	public void o() {
	}

	@Override
	public void a() {

		if (stage != null) {
			stage.a();
		}
		themeFont.a();
	}

	@Override
	public void c() {

		SizedViewport viewport = new SizedViewport(DisplayConfig.width,
				DisplayConfig.height);
		stage = new Stage(viewport, game.getSpriteBatch());

		stageWidth = stage.s1();
		stageHeight = stage.n1();

		// The stage is added before the GestureDetector, so it is offered each input event first.
		inputMultiplexer = new InputMultiplexer();
		inputMultiplexer.b(stage);
		inputMultiplexer.b(new GestureDetector(this));
		Gdx.d.g(inputMultiplexer);

		// Background image
		backgroundTexture = assets.a0("bg2");
		backgroundImage = new Image(backgroundTexture);

		backgroundImage.I0(0, 0);
		backgroundImage.U0(stageWidth);
		backgroundImage.B0(stageHeight);

		stage.V0(backgroundImage);

		prefs = Gdx.a.p("config");
		// Values below 10 are zero-padded: 7 gives "07 / 50", 12 gives "12 / 50". A missing key
		// shows "01 / 50".
		int easyPage = prefs.d("themeEasy", 1);
		if (easyPage < 10) {
			easyLabel = new Label("0" + easyPage + " / 50",
					themeLabelStyle);
		} else {
			easyLabel = new Label(easyPage + " / 50",
					themeLabelStyle);
		}
		int mediumPage = prefs.d("themeMedium", 1);
		if (mediumPage < 10) {
			mediumLabel = new Label("0" + mediumPage + " / 50",
					themeLabelStyle);
		} else {
			mediumLabel = new Label(mediumPage + " / 50",
					themeLabelStyle);
		}
		int hardPage = prefs.d("themeHard", 1);
		if (hardPage < 10) {
			hardLabel = new Label("0" + hardPage + " / 50",
					themeLabelStyle);
		} else {
			hardLabel = new Label(hardPage + " / 50",
					themeLabelStyle);
		}
		int extremePage = prefs.d("themeExtreme", 1);
		if (extremePage < 10) {
			extremeLabel = new Label("0" + extremePage + " / 50",
					themeLabelStyle);
		} else {
			extremeLabel = new Label(extremePage + " / 50",
					themeLabelStyle);
		}

		// This must stay in 1..4. g() indexes barFullImages[currentPage - 1], and the group offset
		// below is derived from it.
		currentPage = prefs.d("themeCurrentPage",
				1);

		pageGroup = new Group();

		// Level images
		levelTextures = new TextureAtlas.b_2[4];
		levelImages = new Image[4];
		for (int i = 0; i < levelTextures.length; i++) {
			levelTextures[i] = assets.a0("lv" + (i + 1));
			levelImages[i] = new Image(levelTextures[i]);

			// Layout comes from the first image only, so all lv images are assumed to be the same
			// size. Example: stage width 480, image width 300 gives levelStartX 90 and pageStep
			// 480 - 90 - 30 = 360. The next image then starts at 450, leaving 30 px of it at the
			// right edge.
			if (i == 0) {
				levelImageWidth = levelImages[0].W();
				levelY = (stageHeight - levelImages[0].I()) / 2;
				levelStartX = (stageWidth - levelImageWidth) / 2;
				pageStep = stageWidth - levelStartX - 30;
			}

			levelImages[i].I0(levelStartX + pageStep * i, levelY);

			// Level numbers are 1-based and become GameConfig.mode when tapped.
			levelImages[i].r(new LevelPageListener(i + 1));

			pageGroup.e1(levelImages[i]);

		}

		// Labels
		easyLabel.I0((stageWidth - easyLabel.W()) / 2, levelY + 45);
		mediumLabel.I0((stageWidth - mediumLabel.W()) / 2 + pageStep, levelY
				+ 45);
		hardLabel.I0((stageWidth - hardLabel.W()) / 2 + pageStep * 2, levelY
				+ 45);
		extremeLabel.I0((stageWidth - extremeLabel.W()) / 2 + pageStep * 3,
				levelY + 45);

		pageGroup.e1(easyLabel);
		pageGroup.e1(mediumLabel);
		pageGroup.e1(hardLabel);
		pageGroup.e1(extremeLabel);

		stage.V0(pageGroup);

		// The group shifts left one pageStep per page past the first; page 3 gives -2 * pageStep.
		pageGroup.I0(-pageStep * (currentPage - 1), 0);

		selectLvTexture = assets.a0("selectlv");
		selectLvImage = new Image(selectLvTexture);
		selectLvImage.I0((stageWidth - selectLvImage.W()) / 2, levelY
				+ levelImages[0].I() + 100);
		stage.V0(selectLvImage);

		barEmptyTexture = assets.a0("barempty");
		barEmptyImages = new Image[4];
		for (int i = 0; i < barEmptyImages.length; i++) {
			barEmptyImages[i] = new Image(barEmptyTexture);
			// Four bars of width w with 20 px gaps span 4w + 60, so starting at centre - 2w - 30
			// centres the row.
			barStartX = stageWidth / 2 - barEmptyImages[0].W() * 2 - 30;

			barEmptyImages[i].I0(barStartX + (barEmptyImages[0].W() + 20) * i,
					levelY - 100);
			stage.V0(barEmptyImages[i]);
		}

		barFullTexture = assets.a0("barfull");
		barFullImages = new Image[4];
		for (int i = 0; i < barFullImages.length; i++) {
			barFullImages[i] = new Image(barFullTexture);
			// Full bars sit exactly over the empty ones; g() enables only the one for the current
			// page.
			barFullImages[i].I0(barStartX + (barEmptyImages[0].W() + 20) * i,
					levelY - 100);
			stage.V0(barFullImages[i]);
		}
	}

	@Override
	public void g(float delta) {

		// 16384 = GL_COLOR_BUFFER_BIT
		Gdx.g.glClearColor(1, 1, 1, 1);
		Gdx.g.glClear(16384);

		for (int i = 0; i < barFullImages.length; i++) {
			if (barFullImages[i] != null)
				barFullImages[i].T0(false);
		}

		// This relies on currentPage staying within 1..4.
		if (barFullImages[currentPage - 1] != null)
			barFullImages[currentPage - 1].T0(true);
		// Update state
		stage.S0();

		// Draw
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

	public class LevelPageListener extends InputListener {

		int levelNumber;

		public LevelPageListener(int levelNumber) {

			this.levelNumber = levelNumber;
		}

		@Override
		public boolean i(InputEvent event, float x, float y,
				int pointer, int button) {
			// save touch positions for judging interaction
			touchXPositions = new ArrayList<String>();
			return true;
		}

		@Override
		public void j(InputEvent event, float x, float y,
				int pointer) {
			// save touch positions for judging interaction
			touchXPositions.add(x + "");
		}

		@Override
		public void k(InputEvent event, float x, float y,
				int pointer, int button) {

			// Comparison is first minus last x. Example: 200 then 150 gives 50 > 10, which means
			// the finger moved left, so advance. Pages are capped at 4 going forward and 1 going
			// back; a swipe past them does nothing.
			if (touchXPositions.size() >= 1 && Double.parseDouble(touchXPositions.get(0))
					- Double.parseDouble(touchXPositions
							.get(touchXPositions.size() - 1)) > 10) {
				if (currentPage < 4) {
					// swipe forward
					currentPage += 1;
					ActionEffects.fadeIn(pageGroup, -pageStep);
				}
			}

			else if (touchXPositions.size() >= 1 && Double.parseDouble(touchXPositions.get(0))
					- Double.parseDouble(touchXPositions
							.get(touchXPositions.size() - 1)) < -10) {
				if (currentPage > 1) {
					// swipe back
					currentPage -= 1;
					ActionEffects.fadeIn(pageGroup, pageStep);
				}
			} else {
				// Anything that isn't a swipe, including a press with no recorded moves, selects
				// this level. The page is saved, "leverCurrentPage" is reset to 1, and flush
				// persists both before leaving.
				GameConfig.mode = levelNumber;
				prefs.i("themeCurrentPage", currentPage);
				prefs.i("leverCurrentPage", 1);
				prefs.flush();
				game.setScreen(game.resultScreen);
			}
		}

	}

	@Override
	public boolean f(float x, float y, int pointer) {

		// x below -30 advances a page and above 30 goes back. Values within ±30, or moves past
		// pages 1 or 4, change nothing. It always returns false.
		switch (currentPage) {
		case 1:
			if (x < -30) {
				// swipe forward
				currentPage = 2;
				ActionEffects.fadeIn(pageGroup, -pageStep);
			}
			break;

		case 2:
			if (x < -30) {
				// swipe forward
				currentPage = 3;
				ActionEffects.fadeIn(pageGroup, -pageStep);
			} else if (x > 30) {
				// swipe back
				currentPage = 1;
				ActionEffects.fadeIn(pageGroup, pageStep);
			}
			break;

		case 3:
			if (x < -30) {
				// swipe forward
				currentPage = 4;
				ActionEffects.fadeIn(pageGroup, -pageStep);
			} else if (x > 30) {
				// swipe back
				currentPage = 2;
				ActionEffects.fadeIn(pageGroup, pageStep);
			}
			break;

		case 4:
			if (x > 30) {
				// swipe back
				currentPage = 3;
				ActionEffects.fadeIn(pageGroup, pageStep);
			}
			break;
		}

		return false;
	}

	@Override
	public boolean j(float x, float y) {
		return false;
	}

	@Override
	public boolean n(float x, float y, int pointer, int button) {
		return false;
	}

	@Override
	public boolean i(float x, float y, int pointer, int button) {
		return false;
	}

	@Override
	public boolean m(float initialX, float initialY, float x, float y) {
		return false;
	}

	@Override
	public boolean l(float x, float y) {
		return false;
	}

	@Override
	public boolean h(Vector2 initialPointer1, Vector2 initialPointer2,
			Vector2 pointer1, Vector2 pointer2) {
		return false;
	}

	@Override
	public boolean k(float x, float y, int pointer, int button) {
		return false;
	}

}
