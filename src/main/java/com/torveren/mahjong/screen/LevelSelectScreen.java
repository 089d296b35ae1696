/*
 * Builds a two-page level picker for the difficulty held in GameConfig.mode. It draws 50 level
 * icons as completed, next or locked, based on the progress and star counts saved in Preferences.
 * show() lays every icon, label and star into levelGroup, with page 2 one screen width to the
 * right. The arrow buttons, a fling and a horizontal drag on an icon each set currentPage and
 * slide levelGroup through ActionEffects.slide, and render() then matches arrow and bar visibility
 * to currentPage every frame. Tapping an unlocked icon stores the level in GameConfig.stage, saves
 * the page and switches to game.startScreen.
 */
package com.torveren.mahjong.screen;

import com.aigame.engine.DisplayConfig;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.torveren.mahjong.config.GameConfig;
import app.game.GameApp;
import app.util.ActionEffects;
import app.util.SoundManager;

import java.util.ArrayList;

/**
 * Only fling() of the GestureListener callbacks acts; the rest return false, so they leave their
 * events unconsumed.
 */
public class LevelSelectScreen implements Screen, GestureDetector.GestureListener {
	private Stage stage;
	private GameApp game;
	private InputMultiplexer inputMultiplexer;
	private Preferences preferences;
	private TextureAtlas atlas;
	private TextureAtlas.AtlasRegion backgroundTexture;
	private Image backgroundImage;
	private TextureAtlas.AtlasRegion levelTexture;
	private Image[] levelImages;
	private float iconWidth;
	private float iconHeight;
	private float iconSpacing;
	private float gridStartX;
	private float gridStartY;
	/**
	 * gridColumn and gridRow hold the cell of the icon being placed and only have meaning inside
	 * the show() loops.
	 */
	private float gridColumn;
	private float gridRow;
	private TextureAtlas.AtlasRegion newLevelTexture;
	private Image newLevelImage;
	private TextureAtlas.AtlasRegion lockedTexture;
	private Image[] lockedImages;
	private BitmapFont font25;
	private FreeTypeFontGenerator.FreeTypeFontParameter fontParameter;
	private Label.LabelStyle labelStyle;
	private BitmapFont numberFont;
	private Label.LabelStyle numberLabelStyle;
	private Label progressLabel;
	private Label[] levelNumberLabels;
	/**
	 * currentLevel is the saved progress for the active mode. Levels below it are completed, it is
	 * the new level, and those above are locked. The value 50 shows every level as completed.
	 */
	private int currentLevel;
	private TextureAtlas.AtlasRegion barFontTexture;
	private Image barFontImage;
	private TextureAtlas.AtlasRegion fullBarTexture;
	private Image[] fullBarImages;
	private float barStartX;
	private TextureAtlas.AtlasRegion emptyBarTexture;
	private Image[] emptyBarImages;
	private TextureAtlas.AtlasRegion difficultyTexture;
	private Image difficultyImage;
	private TextureAtlas.AtlasRegion leftTexture;
	private Image leftButton;
	private TextureAtlas.AtlasRegion leftUnpressedTexture;
	private Image leftUnpressedButton;
	private TextureAtlas.AtlasRegion rightTexture;
	private Image rightButton;
	private TextureAtlas.AtlasRegion rightUnpressedTexture;
	private Image rightUnpressedButton;
	private TextureAtlas.AtlasRegion starTexture;
	private Image[] starImages;
	/**
	 * starCount is re-read for each level while show() builds the grid.
	 */
	private int starCount;
	private float topY;
	private Group levelGroup;



	/**
	 * The fonts are made here, not in show(), so they outlive repeated show() calls and are
	 * released only in dispose().
	 */
	public LevelSelectScreen(TextureAtlas atlas, GameApp game) {
		this.game = game;
		this.atlas=atlas;
		fontGenerator = new FreeTypeFontGenerator(Gdx.files.internal("font/ft40.ttf"));
		// The generated font has glyphs only for the digits and '/'.
		font25 = fontGenerator.generateFont(25, "0123456789/", false);
		// The generator can be disposed once generateFont() returns, because the resulting
		// BitmapFont holds its own texture.
		fontGenerator.dispose();
		labelStyle = new Label.LabelStyle(font25, font25.getColor());
		numberFont =new BitmapFont(Gdx.files.internal("font/number36.fnt"),Gdx.files.internal("font/number36.png"),false);
		// Linear filtering smooths the number glyphs when the StretchViewport scales the stage.
		numberFont.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
		numberLabelStyle = new Label.LabelStyle(numberFont, numberFont.getColor());
	}
	private FreeTypeFontGenerator fontGenerator;

	/**
	 * stage is created in show(), so this skips the call if show() never ran.
	 */
	@Override
	public void dispose() {
		if(stage!=null) {
			stage.dispose();
		}
		// Both fonts exist from construction on, so they are disposed whether or not show() ever
		// ran.
		font25.dispose();
		numberFont.dispose();
	}

	@Override
	public void show() {
		inputMultiplexer = new InputMultiplexer();
		// screenWidth and screenHeight come from this virtual viewport size, so every position
		// below is in world units, not device pixels.
		StretchViewport viewport = new StretchViewport(DisplayConfig.width, DisplayConfig.height);
		stage = new Stage(viewport, game.getSpriteBatch());
		screenWidth = stage.getWidth();
		screenHeight = stage.getHeight();
		// stage goes into inputMultiplexer before this screen's own handler, so level listeners
		// are offered each event ahead of the fling check in fling().
		inputMultiplexer.addProcessor(stage);
		inputMultiplexer.addProcessor(new GestureDetector(this));
		Gdx.input.setInputProcessor(inputMultiplexer);
		backgroundTexture = atlas.findRegion("bg5");
		backgroundImage = new Image(backgroundTexture);
		backgroundImage.setPosition(0, 0);
		backgroundImage.setWidth(screenWidth);
		backgroundImage.setHeight(screenHeight);
		stage.addActor(backgroundImage);
		levelGroup = new Group();
		preferences = Gdx.app.getPreferences("config");
		// Each mode from 1 to 4 picks its banner region and its own progress key. Each key
		// defaults to 1, so on a fresh install only level 1 is open.
		switch (GameConfig.mode) {
			case 1:
				difficultyTexture = atlas.findRegion("easy");
				currentLevel =  preferences.getInteger("themeEasy", 1);
				break;
			case 2:
				difficultyTexture = atlas.findRegion("medium");
				currentLevel =  preferences.getInteger("themeMedium", 1);
				break;
			case 3:
				difficultyTexture = atlas.findRegion("hard");
				currentLevel =  preferences.getInteger("themeHard", 1);
				break;
			case 4:
				difficultyTexture = atlas.findRegion("extreme");
				currentLevel =  preferences.getInteger("themeExtreme", 1);
				break;
		}
		difficultyImage = new Image(difficultyTexture);
		// topY puts the banner 20 units below the top edge, and the arrows, progress bar and grid
		// are placed relative to it.
		topY = screenHeight - difficultyImage.getHeight() - 20;
		difficultyImage.setPosition((screenWidth - difficultyImage.getWidth()) / 2, topY);
		stage.addActor(difficultyImage);
		// The key is spelled "leverCurrentPage", and the level listener writes it with the same
		// spelling; both must match for the page to be restored.
		currentPage= preferences.getInteger("leverCurrentPage", 1);
		leftUnpressedTexture = atlas.findRegion("leftunpress");
		leftUnpressedButton = new Image(leftUnpressedTexture);
		leftUnpressedButton.setPosition(50,  topY - 30);
		stage.addActor(leftUnpressedButton);

		// Same position as leftUnpressedButton; render() switches between the pair according to the
		// page.
		leftTexture = atlas.findRegion("left");
		leftButton = new Image(leftTexture);
		leftButton.setPosition(50,  topY - 30);
		stage.addActor(leftButton);
		leftButton.addListener(new InputListener() {
				 @Override
				 public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					 currentPage = 1;
					 ActionEffects.slide(levelGroup,screenWidth);
					 return super.touchDown(event, x, y, pointer, button);
				 }
			 });

		rightUnpressedTexture = atlas.findRegion("rightunpress");
		rightUnpressedButton = new Image(rightUnpressedTexture);
		rightUnpressedButton.setPosition(screenWidth - 50- rightUnpressedButton.getWidth(),  topY - 30);
		stage.addActor(rightUnpressedButton);

		rightTexture = atlas.findRegion("right");
		rightButton = new Image(rightTexture);
		rightButton.setPosition(screenWidth - 50- rightButton.getWidth(),  topY - 30);
		stage.addActor(rightButton);
		rightButton.addListener(new InputListener() {
				 @Override
				 public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					 currentPage = 2;
					 ActionEffects.slide(levelGroup,-screenWidth);
					 return super.touchDown(event, x, y, pointer, button);
				 }
			 });

		barFontTexture = atlas.findRegion("barfont");
		barFontImage = new Image(barFontTexture);
		barFontImage.setPosition((screenWidth - barFontImage.getWidth()) / 2 , topY - 40);
		stage.addActor(barFontImage);

		// Single-digit progress is zero-padded, so level 7 reads "07 / 50" and level 23 reads "23
		// / 50".
		if (currentLevel < 10) {
			progressLabel = new Label("0"+ currentLevel + " / 50", labelStyle);
		} else {
			progressLabel = new Label(currentLevel + " / 50", labelStyle);
		}
		progressLabel.setPosition((screenWidth - progressLabel.getWidth()) / 2, topY - 40);
		stage.addActor(progressLabel);

		newLevelTexture = atlas.findRegion("lvnew");
		lockedTexture = atlas.findRegion("lvlocked");

		newLevelImage = new Image(newLevelTexture);
		// The size of the "lvnew" region sets the cell size for every icon, including the
		// completed and locked ones.
		iconWidth = newLevelImage.getWidth();
		iconHeight = newLevelImage.getHeight();
		iconSpacing = 20;
		// This centres five icons and four 20-unit gaps. For example, a width of 480 with 72-wide
		// icons gives (480 - 80 - 360) / 2 = 20.
		gridStartX = (screenWidth - iconSpacing*4 - iconWidth*5) / 2 ;
		gridStartY = topY - iconHeight - 80;

		// levelImages holds one slot per completed level: currentLevel - 1 slots, or all 50 when
		// currentLevel is 50. At level 1 it stays null, but the completed branch below is then
		// never taken.
		if (currentLevel > 1) {
			levelTexture = atlas.findRegion("lv");
			if (currentLevel == 50) {
				levelImages = new Image[currentLevel];
			} else {
				levelImages = new Image[currentLevel - 1];
			}
		}
		// Labels go only on completed and new icons, which are the indices 0 to currentLevel - 1.
		levelNumberLabels = new Label[currentLevel];
		// Locked level j sits at index i = j - 1 ≥ currentLevel, so lockedImages[i - currentLevel]
		// fills from 0. With currentLevel 3, i runs 3..49 into indices 0..46 of a 47-slot array.
		lockedImages = new Image[50 - currentLevel];
		starTexture = atlas.findRegion("star2");

		// first page: levels 1 to 25
		for (int i = 0; i < 25; i++) {
			gridColumn = i % 5;
			gridRow = i / 5;
			int j = i + 1;
			// At 50 every level counts as completed, which is why the new-level case also excludes
			// 50.
			if (j < currentLevel || currentLevel == 50) {

				levelImages[i] = new Image(levelTexture);
				levelImages[i].setPosition(gridStartX + (iconSpacing + iconWidth) * gridColumn,
						gridStartY - (iconSpacing + iconHeight) * gridRow);
				levelGroup.addActor(levelImages[i]);
				levelImages[i].addListener(new LevelTouchListener(j));
				levelNumberLabels[i] = new Label(j + "", numberLabelStyle);
				// The number is centred in the icon and then raised 10 units. The stars sit 1 unit
				// above the icon's bottom edge.
				levelNumberLabels[i].setPosition(gridStartX + (iconSpacing + iconWidth) * gridColumn
								+ (iconWidth - levelNumberLabels[i].getWidth()) / 2,
						gridStartY - (iconSpacing + iconHeight) * gridRow
								+ (iconHeight - levelNumberLabels[i].getHeight()) / 2 + 10);
				// Labels ignore touches so a press on the digits still reaches the icon's
				// LevelTouchListener underneath.
				levelNumberLabels[i].setTouchable(Touchable.disabled);
				levelGroup.addActor(levelNumberLabels[i]);

			} else if (j == currentLevel  && currentLevel != 50) {
				newLevelImage.setPosition( gridStartX + (iconSpacing + iconWidth) * gridColumn,
						gridStartY - (iconSpacing + iconHeight) * gridRow);
				levelGroup.addActor(newLevelImage);
				newLevelImage.addListener(new LevelTouchListener(j));
				levelNumberLabels[i] = new Label(j + "", numberLabelStyle);
				levelNumberLabels[i].setPosition(gridStartX + (iconSpacing + iconWidth) * gridColumn
								+ (iconWidth - levelNumberLabels[i]. getWidth()) / 2,
						gridStartY - (iconSpacing + iconHeight) * gridRow
								+ (iconHeight - levelNumberLabels[i]. getHeight()) / 2 + 10);
				levelNumberLabels[i].setTouchable(Touchable.disabled);
				levelGroup.addActor(levelNumberLabels[i]);
			} else {
				lockedImages[i - currentLevel] = new Image(lockedTexture);
				lockedImages[i - currentLevel].setPosition(gridStartX + (iconSpacing + iconWidth) * gridColumn,
						gridStartY - (iconSpacing + iconHeight) * gridRow);
				levelGroup.addActor(lockedImages[i - currentLevel]);
			}

			// Stars are stored under "mode-level", for example "2-14" for level 14 on mode 2. The
			// default 0 gives an empty array, and the level gets no stars.
			starCount = preferences.getInteger((GameConfig.mode + "-" + j), 0);
			starImages = new Image[starCount];
			for (int l = 0; l < starImages.length; l++) {
				starImages[l] = new Image(starTexture);
				// Star l starts 2 units into the cell and steps by one star width plus 1. Stars
				// are drawn for locked levels too if a count is saved.
				starImages[l].setPosition(gridStartX + (iconSpacing + iconWidth) * gridColumn + 2 + (starImages[0].getWidth() + 1) * l,
						gridStartY - (iconSpacing + iconHeight) * gridRow + 1);
				levelGroup.addActor(starImages[l]);
				starImages[l].setTouchable(Touchable.disabled);
			}
		}

		// second page: levels 26 to 50, placed one screen width to the right
		for (int i = 25; i < 50; i++) {
			gridColumn = i % 5;
			// Subtracting 5 restarts rows at the top for page 2. For example, i = 37 (level 38)
			// lands in column 2, row 2.
			gridRow = i / 5 - 5;
			int j = i + 1;
			if (j < currentLevel || currentLevel == 50) {
				levelImages[i] = new Image(levelTexture);
				// The screenWidth offset keeps page 2 off-screen to the right until levelGroup
				// moves left by the same amount.
				levelImages[i].setPosition(screenWidth + gridStartX + (iconSpacing + iconWidth) * gridColumn,
						gridStartY - (iconSpacing + iconHeight) * gridRow);
				levelGroup.addActor(levelImages[i]);
				levelImages[i].addListener(new LevelTouchListener(j));
				levelNumberLabels[i] = new Label(j + "", numberLabelStyle);
				levelNumberLabels[i].setPosition(screenWidth + gridStartX + (iconSpacing + iconWidth) * gridColumn
								+ (iconWidth - levelNumberLabels[i]. getWidth()) / 2,
						gridStartY - (iconSpacing + iconHeight) * gridRow
								+ (iconHeight - levelNumberLabels[i]. getHeight()) / 2 + 10);
				levelNumberLabels[i].setTouchable(Touchable.disabled);
				levelGroup.addActor(levelNumberLabels[i]);

			} else if (j == currentLevel  && currentLevel != 50) {
				newLevelImage.setPosition(screenWidth + gridStartX + (iconSpacing + iconWidth) * gridColumn,
						gridStartY - (iconSpacing + iconHeight) * gridRow);
				levelGroup.addActor(newLevelImage);
				newLevelImage.addListener(new LevelTouchListener(j));
				levelNumberLabels[i] = new Label(j + "", numberLabelStyle);
				levelNumberLabels[i].setPosition(screenWidth + gridStartX + (iconSpacing + iconWidth) * gridColumn +
								(iconWidth - levelNumberLabels[i]. getWidth()) / 2,
						gridStartY - (iconSpacing + iconHeight) * gridRow
								+ (iconHeight - levelNumberLabels[i]. getHeight()) / 2 + 10);
				levelNumberLabels[i].setTouchable(Touchable.disabled);
				levelGroup.addActor(levelNumberLabels[i]);
			} else {
				lockedImages[i - currentLevel] = new Image(lockedTexture);
				lockedImages[i - currentLevel].setPosition( screenWidth + gridStartX + (iconSpacing + iconWidth) * gridColumn,
						gridStartY - (iconSpacing + iconHeight) * gridRow);
				levelGroup.addActor(lockedImages[i - currentLevel]);
			}

			starCount = preferences.getInteger((GameConfig.mode + "-" + j), 0);
			starImages = new Image[starCount];
			for (int l = 0; l < starImages.length; l++) {
				starImages[l] = new Image(starTexture);
				starImages[l].setPosition(screenWidth + gridStartX + (iconSpacing + iconWidth) * gridColumn + 2 + (starImages[0].getWidth() + 1) * l,
						gridStartY - (iconSpacing + iconHeight) * gridRow + 1);
				levelGroup.addActor(starImages[l]);
				starImages[l].setTouchable(Touchable.disabled);
			}
		}

		// levelGroup is added after the banner and arrows, so it draws over them and its actors
		// are hit-tested first.
		stage.addActor(levelGroup);
		// Page 1 puts the group at x = 0 and page 2 at x = -screenWidth, matching the saved page
		// without animation.
		levelGroup.setPosition( -screenWidth *(currentPage -1), 0);

		emptyBarTexture = atlas.findRegion("barempty");
		emptyBarImages = new Image[2];
		for (int i = 0; i < emptyBarImages.length; i++) {
			emptyBarImages[i] = new Image(emptyBarTexture);
			barStartX = screenWidth / 2 - emptyBarImages[0].getWidth() - 30;
			// The bar's y is the bottom of the fifth row, gridStartY - 4 × (spacing + height),
			// minus one spacing and the bar's height. That puts the bars one gap below the grid.
			emptyBarImages[i].setPosition( barStartX + (emptyBarImages[0].getWidth() + 20) * i,
					gridStartY - iconSpacing * 5 - iconHeight * 4 - emptyBarImages[0].getHeight());
			stage.addActor(emptyBarImages[i]);
		}

		fullBarTexture = atlas.findRegion("barfull");
		fullBarImages = new Image[2];
		for (int i = 0; i < fullBarImages.length; i++) {
			fullBarImages[i] = new Image(fullBarTexture);
			// Each full bar lies exactly on an empty bar. render() shows only the one for the
			// current page, so the other empty bar shows through.
			fullBarImages[i].setPosition( barStartX + (emptyBarImages[0].getWidth() + 20) * i,
					gridStartY - iconSpacing * 5 - iconHeight * 4 - emptyBarImages[0].getHeight());
			stage.addActor(fullBarImages[i]);
		}
		SoundManager.playSound(SoundManager.MUSIC_BG);
	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	private int currentPage;
	@Override
	public void render(float deltaTime) {
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		// The pressed and unpressed arrows share positions, so the page decides which of each pair
		// is visible. On page 1 only the right arrow is active, and on page 2 only the left.
		if (currentPage == 1) {
			leftUnpressedButton.setVisible(true);
			rightButton.setVisible(true);
			leftButton.setVisible(false);
			rightUnpressedButton.setVisible(false);
			if (fullBarImages[0] != null && fullBarImages[1] != null) {
				fullBarImages[0].setVisible(true);
				fullBarImages[1].setVisible(false);
			}
		} else {
			leftUnpressedButton.setVisible(false);
			rightButton.setVisible(false);
			leftButton.setVisible(true);
			rightUnpressedButton.setVisible(true);
			if (fullBarImages[0] != null && fullBarImages[1] != null) {
				fullBarImages[0].setVisible(false);
				fullBarImages[1].setVisible(true);
			}
		}
		// act() advances the slide actions started by the buttons, fling() and the level listener.
		stage.act();
		stage.draw();
	}

	@Override
	public void hide() {
	}

	private float screenWidth;
	private float screenHeight;
	@Override
	public boolean pinch(Vector2 initialPointer1, Vector2 initialPointer2, Vector2 pointer1, Vector2 pointer2) {
		return false;
	}

	@Override
	public boolean fling(float velocityX, float velocityY, int button) {
		// A negative horizontal speed past 30 is a leftward fling, which moves to page 2. A
		// rightward one returns to page 1, and a fling toward an edge page does nothing.
		if (velocityX < -30 && currentPage == 1) {
			currentPage = 2;
			ActionEffects.slide(levelGroup,- screenWidth);
		} else if (velocityX > 30 && currentPage == 2) {
			currentPage = 1;
			ActionEffects.slide(levelGroup,screenWidth);
		}
		// Returning false leaves the fling unconsumed by the multiplexer.
		return false;
	}

	/**
	 * x coordinates of the current press, stored as strings and parsed back in touchUp().
	 */
	private ArrayList<String> touchHistory;
	/**
	 * One instance per clickable icon carries that icon's level number, which is later written to
	 * GameConfig.stage.
	 */
	public class LevelTouchListener extends InputListener {
		int levelNumber;

		public LevelTouchListener(int levelNumber) {
			this.levelNumber = levelNumber;
		}

		@Override
		public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
			// A fresh list per press, so touchUp() compares only positions of this gesture.
			touchHistory = new ArrayList<String>();
			// Returning true makes scene2d send this pointer's later touchDragged and touchUp
			// events to this listener.
			return true;
		}

		@Override
		public void touchDragged(InputEvent event, float x, float y, int pointer) {
			// x is in the icon's local coordinates, which is fine because touchUp() uses only the
			// difference between the first and last entries.
			touchHistory.add(x + "");
		}

		// a horizontal drag turns the page, anything else opens the level
		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
			// First minus last x above 10 means a drag to the left, which turns page 1 to page 2;
			// below -10 turns page 2 back. A drag toward the page already shown does nothing. With
			// no entries, or a shorter drag, the level opens.
			if (touchHistory.size() >= 1
					&& Double.parseDouble(touchHistory.get(0))
					- Double.parseDouble(touchHistory.get(touchHistory.size() - 1)) > 10) {
				if (currentPage == 1) {
					currentPage = 2;
					ActionEffects.slide(levelGroup,- screenWidth);
				}
			} else if (touchHistory.size() >= 1
					&& Double.parseDouble(touchHistory.get(0))
					- Double.parseDouble(touchHistory.get(touchHistory.size() - 1)) < -10) {
				if (currentPage == 2) {
					currentPage = 1;
					ActionEffects.slide(levelGroup,screenWidth);
				}
			} else {
				// The page is flushed before leaving, so show() can restore it next time.
				GameConfig.stage = levelNumber;
				preferences.putInteger("leverCurrentPage", currentPage);
				preferences.flush();
				// The screen switch happens only on a tap, and GameConfig.stage is set first so
				// the next screen can read the chosen level.
				game.setScreen( game.startScreen);
			}
		}
	}

	@Override
	public boolean longPress(float x, float y) {
		return false;
	}

	@Override
	public boolean tap(float x, float y, int count, int button) {
		return false;
	}

	@Override
	public boolean zoom(float initialDistance, float distance) {
		return false;
	}

	@Override
	public boolean pan(float x, float y, float deltaX, float deltaY) {
		return false;
	}

	/**
	 * This returns false, so the press is not claimed here and the GestureDetector keeps tracking
	 * it for fling().
	 */
	@Override
	public boolean touchDown(float x, float y, int pointer, int button) {
		return false;
	}

	@Override
	public boolean panStop(float x, float y, int pointer, int button) {
		return false;
	}

	@Override
	public void resize(int width, int height) {

	}
}
