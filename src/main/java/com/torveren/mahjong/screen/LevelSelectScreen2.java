/*
 * Shows four horizontally scrolling level pages, each with a progress label read from the "config"
 * preferences, over a row of four page-indicator bars. show() builds the stage and places every
 * page inside pageGroup, one pageStep apart, then shifts the group so the saved currentPage is in
 * view. currentPage is shared state: both the per-image LevelPageListener (drag or tap) and the
 * GestureDetector's fling() change it and slide pageGroup by one pageStep. render() turns that
 * value into the one visible full bar. A tap that is not a swipe stores the chosen mode and page
 * and switches to game.stageSelectScreen.
 */
package com.torveren.mahjong.screen;

import com.aigame.engine.DisplayConfig;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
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
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.torveren.mahjong.config.GameConfig;

import app.game.GameApp;
import app.util.ActionEffects;

import java.util.ArrayList;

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

	private TextureAtlas.AtlasRegion backgroundTexture;
	private Image backgroundImage;

	private TextureAtlas.AtlasRegion selectLvTexture;
	private Image selectLvImage;

	private Group pageGroup;
	private TextureAtlas.AtlasRegion[] levelTextures;
	private Image[] levelImages;
	/**
	 * The next four fields are measured from the first level image in show() and used to lay out
	 * every page, label and the group offset.
	 */
	private float levelImageWidth;
	private float levelStartX;
	private float levelY;
	private int currentPage;
	/**
	 * Horizontal distance between pages. Example: stageWidth 480 and image width 400 give
	 * levelStartX 40 and pageStep 480 - 40 - 30 = 410.
	 */
	private float pageStep;

	private TextureAtlas.AtlasRegion barEmptyTexture;
	private Image[] barEmptyImages;
	private float barStartX;

	private TextureAtlas.AtlasRegion barFullTexture;
	private Image[] barFullImages;

	private FreeTypeFontGenerator.FreeTypeFontParameter fontParameter;

	private float stageWidth;
	private float stageHeight;

	/**
	 * X coordinates of one drag, kept as strings; recreated on each touchDown and read by touchUp.
	 */
	private ArrayList<String> touchXPositions;

	public LevelSelectScreen2(TextureAtlas assets, GameApp game) {
		this.game = game;
		this.assets = assets;

		// The glyph list covers the digits and slash used by the "NN / 50" progress labels. It is
		// built once per instance, not on every show() call.
		fontGenerator = new FreeTypeFontGenerator(
				Gdx.files.internal("font/ft40.ttf"));
		themeFont = fontGenerator.generateFont(25, "0123456789/",
				false);
		// Once the font is generated it no longer needs the generator; themeFont itself lives
		// until dispose().
		fontGenerator.dispose();
		themeLabelStyle = new Label.LabelStyle(themeFont,
				themeFont.getColor());
	}

	@Override
	public void hide() {
	}

	@Override
	public void dispose() {

		if (stage != null) {
			stage.dispose();
		}
		// themeFont is made in the constructor rather than in show(), so it is released here and
		// not in hide().
		themeFont.dispose();
	}

	@Override
	public void show() {

		StretchViewport viewport = new StretchViewport(DisplayConfig.width,
				DisplayConfig.height);
		// The stage draws with the game's sprite batch; a Stage given a batch does not dispose it.
		stage = new Stage(viewport, game.getSpriteBatch());

		stageWidth = stage.getWidth();
		stageHeight = stage.getHeight();

		// The stage is added first, so actor listeners get each event before the GestureDetector;
		// the multiplexer passes an event on only when the stage does not handle it.
		inputMultiplexer = new InputMultiplexer();
		inputMultiplexer.addProcessor(stage);
		inputMultiplexer.addProcessor(new GestureDetector(this));
		Gdx.input.setInputProcessor(inputMultiplexer);

		// Background image
		backgroundTexture = assets.findRegion("bg2");
		backgroundImage = new Image(backgroundTexture);

		backgroundImage.setPosition(0, 0);
		backgroundImage.setWidth(stageWidth);
		backgroundImage.setHeight(stageHeight);

		stage.addActor(backgroundImage);

		prefs = Gdx.app.getPreferences("config");
		// A key that was never saved reads as 1. Values below 10 get a leading zero: 7 becomes "07
		// / 50", while 12 stays "12 / 50".
		int easyProgress = prefs.getInteger("themeEasy", 1);
		if (easyProgress < 10) {
			easyLabel = new Label("0" + easyProgress + " / 50",
					themeLabelStyle);
		} else {
			easyLabel = new Label(easyProgress + " / 50",
					themeLabelStyle);
		}
		int mediumProgress = prefs.getInteger("themeMedium", 1);
		if (mediumProgress < 10) {
			mediumLabel = new Label("0" + mediumProgress + " / 50",
					themeLabelStyle);
		} else {
			mediumLabel = new Label(mediumProgress + " / 50",
					themeLabelStyle);
		}
		int hardProgress = prefs.getInteger("themeHard", 1);
		if (hardProgress < 10) {
			hardLabel = new Label("0" + hardProgress + " / 50",
					themeLabelStyle);
		} else {
			hardLabel = new Label(hardProgress + " / 50",
					themeLabelStyle);
		}
		int extremeProgress = prefs.getInteger("themeExtreme", 1);
		if (extremeProgress < 10) {
			extremeLabel = new Label("0" + extremeProgress + " / 50",
					themeLabelStyle);
		} else {
			extremeLabel = new Label(extremeProgress + " / 50",
					themeLabelStyle);
		}

		// This must stay in 1..4. render() indexes barFullImages[currentPage - 1], and the group offset
		// below is derived from it.
		currentPage = prefs.getInteger("themeCurrentPage",
				1);

		// All pages and labels live in one group, so moving the group scrolls them together.
		pageGroup = new Group();

		// Level images
		levelTextures = new TextureAtlas.AtlasRegion[4];
		levelImages = new Image[4];
		for (int i = 0; i < levelTextures.length; i++) {
			levelTextures[i] = assets.findRegion("lv" + (i + 1));
			levelImages[i] = new Image(levelTextures[i]);

			// Only the first image sets the layout values, so the later pages share its size and
			// centring.
			if (i == 0) {
				levelImageWidth = levelImages[0].getWidth();
				levelY = (stageHeight - levelImages[0].getHeight()) / 2;
				levelStartX = (stageWidth - levelImageWidth) / 2;
				pageStep = stageWidth - levelStartX - 30;
			}

			// Page i sits i page steps to the right of the centred first page; with the numbers
			// above, page 3 (i = 2) is at 40 + 820 = 860.
			levelImages[i].setPosition(levelStartX + pageStep * i, levelY);

			// The listener gets the 1-based page number, which a tap stores as GameConfig.mode.
			levelImages[i].addListener(new LevelPageListener(i + 1));

			pageGroup.addActor(levelImages[i]);

		}

		// Labels
		easyLabel.setPosition((stageWidth - easyLabel.getWidth()) / 2, levelY + 45);
		mediumLabel.setPosition((stageWidth - mediumLabel.getWidth()) / 2 + pageStep, levelY
				+ 45);
		hardLabel.setPosition((stageWidth - hardLabel.getWidth()) / 2 + pageStep * 2, levelY
				+ 45);
		extremeLabel.setPosition((stageWidth - extremeLabel.getWidth()) / 2 + pageStep * 3,
				levelY + 45);

		pageGroup.addActor(easyLabel);
		pageGroup.addActor(mediumLabel);
		pageGroup.addActor(hardLabel);
		pageGroup.addActor(extremeLabel);

		stage.addActor(pageGroup);

		// Example: a saved page 3 moves the group to x = -2 * pageStep, so page 3 appears where
		// page 1 was laid out.
		pageGroup.setPosition(-pageStep * (currentPage - 1), 0);

		selectLvTexture = assets.findRegion("selectlv");
		selectLvImage = new Image(selectLvTexture);
		// The title is placed outside pageGroup, so it stays fixed while the pages slide; it sits
		// 100 units above the images' top edge.
		selectLvImage.setPosition((stageWidth - selectLvImage.getWidth()) / 2, levelY
				+ levelImages[0].getHeight() + 100);
		stage.addActor(selectLvImage);

		barEmptyTexture = assets.findRegion("barempty");
		barEmptyImages = new Image[4];
		for (int i = 0; i < barEmptyImages.length; i++) {
			barEmptyImages[i] = new Image(barEmptyTexture);
			// Four bars of width w with 20-unit gaps span 4w + 60, so starting at centre - 2w - 30
			// centres the row. The value is the same on every pass.
			barStartX = stageWidth / 2 - barEmptyImages[0].getWidth() * 2 - 30;

			barEmptyImages[i].setPosition(barStartX + (barEmptyImages[0].getWidth() + 20) * i,
					levelY - 100);
			stage.addActor(barEmptyImages[i]);
		}

		barFullTexture = assets.findRegion("barfull");
		barFullImages = new Image[4];
		for (int i = 0; i < barFullImages.length; i++) {
			barFullImages[i] = new Image(barFullTexture);
			// Full bars sit exactly over the empty ones; render() enables only the one for the current
			// page.
			barFullImages[i].setPosition(barStartX + (barEmptyImages[0].getWidth() + 20) * i,
					levelY - 100);
			stage.addActor(barFullImages[i]);
		}
	}

	@Override
	public void render(float delta) {

		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		// Every frame hides all full bars and then reveals only the current page's, so a page
		// change shows up on the next frame.
		for (int i = 0; i < barFullImages.length; i++) {
			if (barFullImages[i] != null)
				barFullImages[i].setVisible(false);
		}

		// currentPage - 1 maps pages 1..4 to indices 0..3.
		if (barFullImages[currentPage - 1] != null)
			barFullImages[currentPage - 1].setVisible(true);
		// Update state
		stage.act();

		// Draw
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

	public class LevelPageListener extends InputListener {

		int levelNumber;

		public LevelPageListener(int levelNumber) {

			this.levelNumber = levelNumber;
		}

		@Override
		public boolean touchDown(InputEvent event, float x, float y,
				int pointer, int button) {
			// save touch positions for judging interaction
			touchXPositions = new ArrayList<String>();
			return true;
		}

		@Override
		public void touchDragged(InputEvent event, float x, float y,
				int pointer) {
			// save touch positions for judging interaction
			touchXPositions.add(x + "");
		}

		@Override
		public void touchUp(InputEvent event, float x, float y,
				int pointer, int button) {

			// Comparison is first minus last x. Example: 200 then 150 gives 50 > 10, which means
			// the finger moved left, so advance. Pages are capped at 4 going forward and 1 going
			// back; a swipe past them does nothing.
			if (touchXPositions.size() >= 1 && Double.parseDouble(touchXPositions.get(0))
					- Double.parseDouble(touchXPositions
							.get(touchXPositions.size() - 1)) > 10) {
				// Guard on size >= 1: a touch with no drag events, or a drag whose net movement is
				// within 10 units, falls through to the tap branch below.
				if (currentPage < 4) {
					// swipe forward
					currentPage += 1;
					ActionEffects.slide(pageGroup, -pageStep);
				}
			}

			else if (touchXPositions.size() >= 1 && Double.parseDouble(touchXPositions.get(0))
					- Double.parseDouble(touchXPositions
							.get(touchXPositions.size() - 1)) < -10) {
				if (currentPage > 1) {
					// swipe back
					currentPage -= 1;
					ActionEffects.slide(pageGroup, pageStep);
				}
			} else {
				// Tap path: the page number becomes the mode, the page is saved so the next show()
				// reopens it, "leverCurrentPage" is reset to 1, and flush() writes both before the
				// screen changes.
				GameConfig.mode = levelNumber;
				prefs.putInteger("themeCurrentPage", currentPage);
				prefs.putInteger("leverCurrentPage", 1);
				prefs.flush();
				game.setScreen(game.stageSelectScreen);
			}
		}

	}

	/**
	 * Receives only events the stage left unhandled. A currentPage outside 1..4 matches no case
	 * and changes nothing.
	 */
	@Override
	public boolean fling(float velocityX, float velocityY, int button) {

		// velocityX below -30 advances a page and above 30 goes back. Values within ±30, or moves
		// past pages 1 or 4, change nothing. It always returns false.
		switch (currentPage) {
		case 1:
			if (velocityX < -30) {
				// swipe forward
				currentPage = 2;
				ActionEffects.slide(pageGroup, -pageStep);
			}
			break;

		case 2:
			if (velocityX < -30) {
				// swipe forward
				currentPage = 3;
				ActionEffects.slide(pageGroup, -pageStep);
			} else if (velocityX > 30) {
				// swipe back
				currentPage = 1;
				ActionEffects.slide(pageGroup, pageStep);
			}
			break;

		case 3:
			if (velocityX < -30) {
				// swipe forward
				currentPage = 4;
				ActionEffects.slide(pageGroup, -pageStep);
			} else if (velocityX > 30) {
				// swipe back
				currentPage = 2;
				ActionEffects.slide(pageGroup, pageStep);
			}
			break;

		case 4:
			if (velocityX > 30) {
				// swipe back
				currentPage = 3;
				ActionEffects.slide(pageGroup, pageStep);
			}
			break;
		}

		return false;
	}

	/**
	 * Each remaining gesture callback returns false, so the detector does not consume those
	 * events.
	 */
	@Override
	public boolean longPress(float x, float y) {
		return false;
	}

	@Override
	public boolean panStop(float x, float y, int pointer, int button) {
		return false;
	}

	@Override
	public boolean touchDown(float x, float y, int pointer, int button) {
		return false;
	}

	@Override
	public boolean pan(float x, float y, float deltaX, float deltaY) {
		return false;
	}

	@Override
	public boolean zoom(float initialDistance, float distance) {
		return false;
	}

	@Override
	public boolean pinch(Vector2 initialPointer1, Vector2 initialPointer2,
			Vector2 pointer1, Vector2 pointer2) {
		return false;
	}

	@Override
	public boolean tap(float x, float y, int count, int button) {
		return false;
	}

}
