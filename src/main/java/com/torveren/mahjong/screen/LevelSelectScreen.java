package com.torveren.mahjong.screen;

import com.aigame.engine.DisplayConfig;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.q_2;
import com.badlogic.gdx.l_2;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.e_2;
import com.badlogic.gdx.scenes.scene2d.f_2;
import com.badlogic.gdx.scenes.scene2d.g_2;
import com.badlogic.gdx.scenes.scene2d.ui.h_2;
import com.badlogic.gdx.scenes.scene2d.ui.k_2;
import com.torveren.mahjong.config.GameConfig;
import app.game.GameApp;
import app.util.ActionEffects;
import app.util.SoundManager;
import viewport.SizedViewport;

import java.util.ArrayList;

public class LevelSelectScreen implements l_2, com.badlogic.gdx.input.a_2.c_2 {
	private g_2 stage;
	private GameApp game;
	private com.badlogic.gdx.g_2 inputMultiplexer;
	private com.badlogic.gdx.k_2 preferences;
	private q_2 atlas;
	private q_2.b_2 backgroundTexture;
	private h_2 backgroundImage;
	private q_2.b_2 levelTexture;
	private h_2[] levelImages;
	private float iconWidth;
	private float iconHeight;
	private float iconSpacing;
	private float gridStartX;
	private float gridStartY;
	private float gridColumn;
	private float gridRow;
	private q_2.b_2 newLevelTexture;
	private h_2 newLevelImage;
	private q_2.b_2 lockedTexture;
	private h_2[] lockedImages;
	private com.badlogic.gdx.graphics.g2d.b_2 font25;
	private com.badlogic.gdx.graphics.g2d.freetype.a_2.a_3 fontParameter;
	private k_2.a_2 labelStyle;
	private com.badlogic.gdx.graphics.g2d.b_2 numberFont;
	private k_2.a_2 numberLabelStyle;
	private k_2 progressLabel;
	private k_2[] levelNumberLabels;
	private int currentLevel;
	private q_2.b_2 barFontTexture;
	private h_2 barFontImage;
	private q_2.b_2 fullBarTexture;
	private h_2[] fullBarImages;
	private float barStartX;
	private q_2.b_2 emptyBarTexture;
	private h_2[] emptyBarImages;
	private q_2.b_2 difficultyTexture;
	private h_2 difficultyImage;
	private q_2.b_2 leftTexture;
	private h_2 leftButton;
	private q_2.b_2 leftUnpressedTexture;
	private h_2 leftUnpressedButton;
	private q_2.b_2 rightTexture;
	private h_2 rightButton;
	private q_2.b_2 rightUnpressedTexture;
	private h_2 rightUnpressedButton;
	private q_2.b_2 starTexture;
	private h_2[] starImages;
	private int starCount;
	private float topY;
	private e_2 levelGroup;



	public LevelSelectScreen(q_2 atlas, GameApp game) {
		this.game = game;
		this.atlas=atlas;
		// Size-25 font for the progress label, generated only from the characters passed here.
		fontGenerator = new com.badlogic.gdx.graphics.g2d.freetype.a_2(com.badlogic.gdx.e_2.e.a("font/ft40.ttf"));
		font25 = fontGenerator.t0(25, "0123456789/", false);
		fontGenerator.a();
		labelStyle = new k_2.a_2(font25, font25.M0());
		numberFont =new com.badlogic.gdx.graphics.g2d.b_2(com.badlogic.gdx.e_2.e.a("font/number36.fnt"),com.badlogic.gdx.e_2.e.a("font/number36.png"),false);
		numberFont.T0().f().V0(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
		numberLabelStyle = new k_2.a_2(numberFont, numberFont.M0());
	}
	private com.badlogic.gdx.graphics.g2d.freetype.a_2 fontGenerator;

	/**
	 * stage is created in c(), so this skips the call if c() never ran.
	 */
	@Override
	public void a() {
		if(stage!=null) {
			stage.a();
		}
		font25.a();
		numberFont.a();
	}

	@Override
	public void c() {
		inputMultiplexer = new com.badlogic.gdx.g_2();
		SizedViewport viewport = new SizedViewport(DisplayConfig.width, DisplayConfig.height);
		stage = new g_2(viewport, game.getSpriteBatch());
		screenWidth = stage.s1();
		screenHeight = stage.n1();
		// stage goes into inputMultiplexer before this screen's own handler, so level listeners
		// are offered each event ahead of the fling check in f().
		inputMultiplexer.b(stage);
		inputMultiplexer.b(new com.badlogic.gdx.input.a_2(this));
		com.badlogic.gdx.e_2.d.g(inputMultiplexer);
		backgroundTexture = atlas.a0("bg5");
		backgroundImage = new h_2(backgroundTexture);
		backgroundImage.I0(0, 0);
		backgroundImage.U0(screenWidth);
		backgroundImage.B0(screenHeight);
		stage.V0(backgroundImage);
		levelGroup = new e_2();
		preferences = com.badlogic.gdx.e_2.a.p("config");
		// Each mode has its own picture and its own saved progress key; a missing key starts at
		// level 1.
		switch (GameConfig.mode) {
			case 1:
				difficultyTexture = atlas.a0("easy");
				currentLevel =  preferences.d("themeEasy", 1);
				break;
			case 2:
				difficultyTexture = atlas.a0("medium");
				currentLevel =  preferences.d("themeMedium", 1);
				break;
			case 3:
				difficultyTexture = atlas.a0("hard");
				currentLevel =  preferences.d("themeHard", 1);
				break;
			case 4:
				difficultyTexture = atlas.a0("extreme");
				currentLevel =  preferences.d("themeExtreme", 1);
				break;
		}
		difficultyImage = new h_2(difficultyTexture);
		// 20 units of margin below the top edge, under the difficulty picture.
		topY = screenHeight - difficultyImage.I() - 20;
		difficultyImage.I0((screenWidth - difficultyImage.W()) / 2, topY);
		stage.V0(difficultyImage);
		// Restores the page saved when a level was last opened, so returning lands on the same
		// page.
		currentPage= preferences.d("leverCurrentPage", 1);
		leftUnpressedTexture = atlas.a0("leftunpress");
		leftUnpressedButton = new h_2(leftUnpressedTexture);
		leftUnpressedButton.I0(50,  topY - 30);
		stage.V0(leftUnpressedButton);

		// Same position as leftUnpressedButton; g() switches between the pair according to the
		// page.
		leftTexture = atlas.a0("left");
		leftButton = new h_2(leftTexture);
		leftButton.I0(50,  topY - 30);
		stage.V0(leftButton);
		leftButton.r(new f_2() {
				 @Override
				 public boolean i(InputEvent event, float x, float y, int pointer, int button) {
					 currentPage = 1;
					 ActionEffects.fadeIn(levelGroup,screenWidth);
					 return super.i(event, x, y, pointer, button);
				 }
			 });

		rightUnpressedTexture = atlas.a0("rightunpress");
		rightUnpressedButton = new h_2(rightUnpressedTexture);
		rightUnpressedButton.I0(screenWidth - 50- rightUnpressedButton.W(),  topY - 30);
		stage.V0(rightUnpressedButton);

		rightTexture = atlas.a0("right");
		rightButton = new h_2(rightTexture);
		rightButton.I0(screenWidth - 50- rightButton.W(),  topY - 30);
		stage.V0(rightButton);
		rightButton.r(new f_2() {
				 @Override
				 public boolean i(InputEvent event, float x, float y, int pointer, int button) {
					 currentPage = 2;
					 ActionEffects.fadeIn(levelGroup,-screenWidth);
					 return super.i(event, x, y, pointer, button);
				 }
			 });

		barFontTexture = atlas.a0("barfont");
		barFontImage = new h_2(barFontTexture);
		barFontImage.I0((screenWidth - barFontImage.W()) / 2 , topY - 40);
		stage.V0(barFontImage);

		// Pads single digits, e.g. level 7 shows "07 / 50".
		if (currentLevel < 10) {
			progressLabel = new k_2("0"+ currentLevel + " / 50", labelStyle);
		} else {
			progressLabel = new k_2(currentLevel + " / 50", labelStyle);
		}
		progressLabel.I0((screenWidth - progressLabel.W()) / 2, topY - 40);
		stage.V0(progressLabel);

		newLevelTexture = atlas.a0("lvnew");
		lockedTexture = atlas.a0("lvlocked");

		newLevelImage = new h_2(newLevelTexture);
		iconWidth = newLevelImage.W();
		iconHeight = newLevelImage.I();
		iconSpacing = 20;
		// Centres five icons with four gaps, e.g. width 480, icon 72, spacing 20 gives (480 - 80 -
		// 360) / 2 = 20.
		gridStartX = (screenWidth - iconSpacing*4 - iconWidth*5) / 2 ;
		gridStartY = topY - iconHeight - 80;

		// Array sizes follow from currentLevel: levels below it use levelImages at index i, levels
		// above use lockedImages at i - currentLevel, so 50 - currentLevel slots are enough. At
		// level 1 levelImages stays null, yet it is never touched, since no j is below 1.
		if (currentLevel > 1) {
			levelTexture = atlas.a0("lv");
			// At 50 every level counts as finished, so all 50 slots are needed and nothing is
			// locked.
			if (currentLevel == 50) {
				levelImages = new h_2[currentLevel];
			} else {
				levelImages = new h_2[currentLevel - 1];
			}
		}
		levelNumberLabels = new k_2[currentLevel];
		lockedImages = new h_2[50 - currentLevel];
		starTexture = atlas.a0("star2");

		// first page: levels 1 to 25
		for (int i = 0; i < 25; i++) {
			gridColumn = i % 5;
			gridRow = i / 5;
			int j = i + 1;
			if (j < currentLevel || currentLevel == 50) {

				levelImages[i] = new h_2(levelTexture);
				levelImages[i].I0(gridStartX + (iconSpacing + iconWidth) * gridColumn,
						gridStartY - (iconSpacing + iconHeight) * gridRow);
				levelGroup.e1(levelImages[i]);
				levelImages[i].r(new LevelTouchListener(j));
				levelNumberLabels[i] = new k_2(j + "", numberLabelStyle);
				levelNumberLabels[i].I0(gridStartX + (iconSpacing + iconWidth) * gridColumn
								+ (iconWidth - levelNumberLabels[i].W()) / 2,
						gridStartY - (iconSpacing + iconHeight) * gridRow
								+ (iconHeight - levelNumberLabels[i].I()) / 2 + 10);
				levelNumberLabels[i].R0(Touchable.disabled);
				levelGroup.e1(levelNumberLabels[i]);

			} else if (j == currentLevel  && currentLevel != 50) {
				newLevelImage.I0( gridStartX + (iconSpacing + iconWidth) * gridColumn,
						gridStartY - (iconSpacing + iconHeight) * gridRow);
				levelGroup.e1(newLevelImage);
				newLevelImage.r(new LevelTouchListener(j));
				levelNumberLabels[i] = new k_2(j + "", numberLabelStyle);
				levelNumberLabels[i].I0(gridStartX + (iconSpacing + iconWidth) * gridColumn
								+ (iconWidth - levelNumberLabels[i]. W()) / 2,
						gridStartY - (iconSpacing + iconHeight) * gridRow
								+ (iconHeight - levelNumberLabels[i]. I()) / 2 + 10);
				levelNumberLabels[i].R0(Touchable.disabled);
				levelGroup.e1(levelNumberLabels[i]);
			} else {
				lockedImages[i - currentLevel] = new h_2(lockedTexture);
				lockedImages[i - currentLevel].I0(gridStartX + (iconSpacing + iconWidth) * gridColumn,
						gridStartY - (iconSpacing + iconHeight) * gridRow);
				levelGroup.e1(lockedImages[i - currentLevel]);
			}

			// Stars are stored per mode and level, e.g. "2-17"; an unplayed level reads as 0 and
			// draws none.
			starCount = preferences.d((GameConfig.mode + "-" + j), 0);
			starImages = new h_2[starCount];
			for (int l = 0; l < starImages.length; l++) {
				starImages[l] = new h_2(starTexture);
				// Stars sit along the icon's bottom, each one star width plus 1 further right.
				starImages[l].I0(gridStartX + (iconSpacing + iconWidth) * gridColumn + 2 + (starImages[0].W() + 1) * l,
						gridStartY - (iconSpacing + iconHeight) * gridRow + 1);
				levelGroup.e1(starImages[l]);
				starImages[l].R0(Touchable.disabled);
			}
		}

		// second page: levels 26 to 50, placed one screen width to the right
		for (int i = 25; i < 50; i++) {
			gridColumn = i % 5;
			// Subtracting 5 restarts the rows, so level 26 sits in row 0 of the second page.
			gridRow = i / 5 - 5;
			int j = i + 1;
			if (j < currentLevel || currentLevel == 50) {
				levelImages[i] = new h_2(levelTexture);
				levelImages[i].I0(screenWidth + gridStartX + (iconSpacing + iconWidth) * gridColumn,
						gridStartY - (iconSpacing + iconHeight) * gridRow);
				levelGroup.e1(levelImages[i]);
				levelImages[i].r(new LevelTouchListener(j));
				levelNumberLabels[i] = new k_2(j + "", numberLabelStyle);
				levelNumberLabels[i].I0(screenWidth + gridStartX + (iconSpacing + iconWidth) * gridColumn
								+ (iconWidth - levelNumberLabels[i]. W()) / 2,
						gridStartY - (iconSpacing + iconHeight) * gridRow
								+ (iconHeight - levelNumberLabels[i]. I()) / 2 + 10);
				levelNumberLabels[i].R0(Touchable.disabled);
				levelGroup.e1(levelNumberLabels[i]);

			} else if (j == currentLevel  && currentLevel != 50) {
				newLevelImage.I0(screenWidth + gridStartX + (iconSpacing + iconWidth) * gridColumn,
						gridStartY - (iconSpacing + iconHeight) * gridRow);
				levelGroup.e1(newLevelImage);
				newLevelImage.r(new LevelTouchListener(j));
				levelNumberLabels[i] = new k_2(j + "", numberLabelStyle);
				levelNumberLabels[i].I0(screenWidth + gridStartX + (iconSpacing + iconWidth) * gridColumn +
								(iconWidth - levelNumberLabels[i]. W()) / 2,
						gridStartY - (iconSpacing + iconHeight) * gridRow
								+ (iconHeight - levelNumberLabels[i]. I()) / 2 + 10);
				levelNumberLabels[i].R0(Touchable.disabled);
				levelGroup.e1(levelNumberLabels[i]);
			} else {
				lockedImages[i - currentLevel] = new h_2(lockedTexture);
				lockedImages[i - currentLevel].I0( screenWidth + gridStartX + (iconSpacing + iconWidth) * gridColumn,
						gridStartY - (iconSpacing + iconHeight) * gridRow);
				levelGroup.e1(lockedImages[i - currentLevel]);
			}

			starCount = preferences.d((GameConfig.mode + "-" + j), 0);
			starImages = new h_2[starCount];
			for (int l = 0; l < starImages.length; l++) {
				starImages[l] = new h_2(starTexture);
				starImages[l].I0(screenWidth + gridStartX + (iconSpacing + iconWidth) * gridColumn + 2 + (starImages[0].W() + 1) * l,
						gridStartY - (iconSpacing + iconHeight) * gridRow + 1);
				levelGroup.e1(starImages[l]);
				starImages[l].R0(Touchable.disabled);
			}
		}

		stage.V0(levelGroup);
		// Page 2 shifts the group left by one screen width, bringing the second grid into view.
		levelGroup.I0( -screenWidth *(currentPage -1), 0);

		emptyBarTexture = atlas.a0("barempty");
		emptyBarImages = new h_2[2];
		for (int i = 0; i < emptyBarImages.length; i++) {
			emptyBarImages[i] = new h_2(emptyBarTexture);
			// The second bar starts one bar width plus 20 to the right of the first.
			barStartX = screenWidth / 2 - emptyBarImages[0].W() - 30;
			emptyBarImages[i].I0( barStartX + (emptyBarImages[0].W() + 20) * i,
					gridStartY - iconSpacing * 5 - iconHeight * 4 - emptyBarImages[0].I());
			stage.V0(emptyBarImages[i]);
		}

		fullBarTexture = atlas.a0("barfull");
		fullBarImages = new h_2[2];
		for (int i = 0; i < fullBarImages.length; i++) {
			fullBarImages[i] = new h_2(fullBarTexture);
			fullBarImages[i].I0( barStartX + (emptyBarImages[0].W() + 20) * i,
					gridStartY - iconSpacing * 5 - iconHeight * 4 - emptyBarImages[0].I());
			stage.V0(fullBarImages[i]);
		}
		SoundManager.playSound(0);
	}

	@Override
	public void b() {

	}

	@Override
	public void d() {

	}

	private int currentPage;
	@Override
	public void g(float deltaTime) {
		com.badlogic.gdx.e_2.g.glClearColor(1, 1, 1, 1);
		// GL_COLOR_BUFFER_BIT
		com.badlogic.gdx.e_2.g.glClear(16384);
		// Page 1 turns on leftUnpressedButton and rightButton and turns off the other two; page 2
		// does the reverse. The first full bar marks page 1, the second page 2.
		if (currentPage == 1) {
			leftUnpressedButton.T0(true);
			rightButton.T0(true);
			leftButton.T0(false);
			rightUnpressedButton.T0(false);
			if (fullBarImages[0] != null && fullBarImages[1] != null) {
				fullBarImages[0].T0(true);
				fullBarImages[1].T0(false);
			}
		} else {
			leftUnpressedButton.T0(false);
			rightButton.T0(false);
			leftButton.T0(true);
			rightUnpressedButton.T0(true);
			if (fullBarImages[0] != null && fullBarImages[1] != null) {
				fullBarImages[0].T0(false);
				fullBarImages[1].T0(true);
			}
		}
		stage.S0();
		stage.f1();
	}

	@Override
	public void o() {
	}

	private float screenWidth;
	private float screenHeight;
	@Override
	public boolean h(Vector2 initialPointer1, Vector2 initialPointer2, Vector2 pointer1, Vector2 pointer2) {
		return false;
	}

	@Override
	public boolean f(float velocityX, float velocityY, int button) {
		// Only a fling faster than 30 in the direction of the other page turns it; returning false
		// leaves the event unconsumed.
		if (velocityX < -30 && currentPage == 1) {
			currentPage = 2;
			ActionEffects.fadeIn(levelGroup,- screenWidth);
		} else if (velocityX > 30 && currentPage == 2) {
			currentPage = 1;
			ActionEffects.fadeIn(levelGroup,screenWidth);
		}
		return false;
	}

	/**
	 * x coordinates of the current press, stored as strings and parsed back in k().
	 */
	private ArrayList<String> touchHistory;
	public class LevelTouchListener extends f_2 {
		int levelIndex;

		public LevelTouchListener(int levelIndex) {
			this.levelIndex = levelIndex;
		}

		@Override
		public boolean i(InputEvent event, float x, float y, int pointer, int button) {
			// A fresh list per press, so k() compares only positions of this gesture.
			touchHistory = new ArrayList<String>();
			return true;
		}

		@Override
		public void j(InputEvent event, float x, float y, int pointer) {
			touchHistory.add(x + "");
		}

		// a horizontal drag turns the page, anything else opens the level
		@Override
		public void k(InputEvent event, float x, float y, int pointer, int button) {
			// First minus last x above 10 means a drag to the left, which turns page 1 to page 2;
			// below -10 turns page 2 back. A drag toward the page already shown does nothing. With
			// no entries, or a shorter drag, the level opens.
			if (touchHistory.size() >= 1
					&& Double.parseDouble(touchHistory.get(0))
					- Double.parseDouble(touchHistory.get(touchHistory.size() - 1)) > 10) {
				if (currentPage == 1) {
					currentPage = 2;
					ActionEffects.fadeIn(levelGroup,- screenWidth);
				}
			} else if (touchHistory.size() >= 1
					&& Double.parseDouble(touchHistory.get(0))
					- Double.parseDouble(touchHistory.get(touchHistory.size() - 1)) < -10) {
				if (currentPage == 2) {
					currentPage = 1;
					ActionEffects.fadeIn(levelGroup,screenWidth);
				}
			} else {
				// The page is flushed before leaving, so c() can restore it next time.
				GameConfig.stage = levelIndex;
				preferences.i("leverCurrentPage", currentPage);
				preferences.flush();
				game.setScreen( game.loadingScreen);
			}
		}
	}

	@Override
	public boolean j(float deltaX, float deltaY) {
		return false;
	}

	@Override
	public boolean k(float initialDistance, float distance, int count, int button) {
		return false;
	}

	@Override
	public boolean l(float x, float y) {
		return false;
	}

	@Override
	public boolean m(float x, float y, float deltaX, float deltaY) {
		return false;
	}

	@Override
	public boolean i(float x, float y, int pointer, int button) {
		return false;
	}

	@Override
	public boolean n(float x, float y, int pointer, int button) {
		return false;
	}

	@Override
	public void e(int width, int height) {

	}
}
