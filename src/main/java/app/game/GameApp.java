/*
 * Runs the game as a libGDX Game that owns the shared AssetManager, SpriteBatch, texture atlas and
 * screens. create builds the manager and batch, hands the manager to SoundManager and shows only
 * the loading screen. loadSounds queues audio, isAssetsLoaded advances that loading one step per
 * call, and initScreens later builds the atlas and the other screens. The is...Shown checks
 * compare Game's current screen with the stored ones, and dispose frees audio, assets, atlas,
 * batch and screens.
 */
package app.game;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.aigame.debuglog.Logger;
import app.util.SoundManager;
import com.torveren.mahjong.MainActivity;
import com.torveren.mahjong.screen.GameScreen;
import com.torveren.mahjong.screen.GameScreen2;
import com.torveren.mahjong.screen.LevelSelectScreen;
import com.torveren.mahjong.screen.LevelSelectScreen2;
import com.torveren.mahjong.screen.LoadingScreen;
import com.torveren.mahjong.screen.MainMenuScreen;
import com.torveren.mahjong.screen.QuitScreen;
import com.torveren.mahjong.screen.SettingsScreen;
import com.torveren.mahjong.screen.StartScreen;

public class GameApp extends Game {

	/** 游戏全局图集资源管理器 */
	private TextureAtlas atlas;

	// Screen
	/** 开始界面 */
	public StartScreen startScreen;
	/** 启动界面 */
	private LoadingScreen loadingScreen;
	/** 主菜单界面 */
	public MainMenuScreen mainMenuScreen;
	/** 游戏菜单设置界面 */
	public SettingsScreen settingsScreen;
	/** 帮助界面 */
	public GameScreen2 helpScreen;
	/** 模式选择界面 */
	public LevelSelectScreen2 modeSelectScreen;
	/** 关卡选择界面 */
	public LevelSelectScreen stageSelectScreen;
	/** 退出界面 */
	public QuitScreen quitScreen;
	/** 游戏界面 */
	public GameScreen gameScreen;

	/** 播放声音 */
	private AssetManager assetManager;
	/** 游戏主油画图形管理 */
	private SpriteBatch spriteBatch;

	private MainActivity activity;

	/**
	 * Only stores the activity for the screens that need it; nothing is built until libGDX calls
	 * create.
	 */
	public GameApp(MainActivity activity) {
		this.activity = activity;
	}

	/*
	 * 释放所有资源
	 */
	@Override
	public void dispose() {
		// The music is paused before release frees the audio assets.
		SoundManager.stopSound(SoundManager.MUSIC_BG);
		SoundManager.release();
		// assetManager is null only if create never ran.
		if (assetManager != null) {
			assetManager.clear();
			assetManager.dispose();
		}
		if (atlas != null) {
			atlas.dispose();
		}
		if (spriteBatch != null) {
			spriteBatch.dispose();
		}
		// loadingScreen is used without a check, so dispose assumes that create has run.
		loadingScreen.dispose();
		// The other screens exist only once initScreens has run.
		if (mainMenuScreen != null) {
			mainMenuScreen.dispose();
			settingsScreen.dispose();
			helpScreen.dispose();
			modeSelectScreen.dispose();
			stageSelectScreen.dispose();
			startScreen.dispose();
			gameScreen.dispose();
			quitScreen.dispose();
		}
	}

	/*
	 * 创建
	 */
	@Override
	public void create() {
		assetManager = new AssetManager();
		spriteBatch = new SpriteBatch();
		// SoundManager keeps this same manager, so the audio queued by loadSounds is what
		// playSound later fetches.
		SoundManager.setAssetManager(assetManager);
		// loadConfig needs Gdx.app, which is set by the time libGDX calls create.
		SoundManager.loadConfig();
		// Only the loading screen exists after create(); the rest wait for initScreens.
		loadingScreen = new LoadingScreen(this);
		setScreen(loadingScreen);
	}

	/** 初始化所有游戏界面 */
	public void initScreens() {
		long start = System.currentTimeMillis();
		// Every screen below receives this same atlas, which dispose frees once.
		atlas = new TextureAtlas(Gdx.files.internal("mj.pack"));
		/** 主菜单界面 */
		mainMenuScreen = new MainMenuScreen(activity, atlas, this);
		/** 游戏菜单设置界面 */
		settingsScreen = new SettingsScreen(atlas, this);
		/** 帮助界面 */
		helpScreen = new GameScreen2(atlas, this);
		/** 模式选择界面 */
		modeSelectScreen = new LevelSelectScreen2(atlas, this);
		/** 关卡选择界面 */
		stageSelectScreen = new LevelSelectScreen(atlas, this);
		/** 开始界面 */
		startScreen = new StartScreen(atlas, this);
		/** 游戏界面 */
		gameScreen = new GameScreen(activity, atlas, this);
		/** 退出界面 */
		quitScreen = new QuitScreen(activity, atlas, this);
		// Logs the milliseconds spent building the atlas and the screens.
		Logger.log("Splash",
				"load res cost:" + (System.currentTimeMillis() - start));
	}

	/** 显示暂停对话框 */
	public void showPauseDialog() {
		// gameScreen is null until initScreens runs, so this must not be called earlier.
		gameScreen.showPauseDialog();
	}

	/*
	 * 游戏界面游戏是否存在
	 */
	public boolean isGameScreenShown() {
		// These checks compare getScreen() by reference with the stored screen objects.
		return getScreen() == gameScreen;
	}

	/*
	 * 游戏界面帮助是否存在
	 */
	public boolean isHelpScreenShown() {
		// Until initScreens runs, every screen field except loadingScreen is null while getScreen
		// returns the loading screen, so these checks return false.
		return getScreen() == helpScreen;
	}

	/*
	 * 关卡选择界面是否存在
	 */
	public boolean isStageSelectScreenShown() {
		return getScreen() == stageSelectScreen;
	}

	/*
	 * 主菜单界面是否存在
	 */
	public boolean isMainMenuScreenShown() {
		return getScreen() == mainMenuScreen;
	}

	/*
	 * 设置界面是否存在
	 */
	public boolean isSettingsScreenShown() {
		return getScreen() == settingsScreen;
	}

	/*
	 * 启动界面是否存在
	 */
	public boolean isLoadingScreenShown() {
		// True from create until another screen is set.
		return getScreen() == loadingScreen;
	}

	/** 获取游戏主几何图形管理 */
	public SpriteBatch getSpriteBatch() {
		// Null before create; this one batch is shared for drawing.
		return spriteBatch;
	}

	/** 是否在开始界面 */
	public boolean isStartScreenShown() {
		return getScreen() == startScreen;
	}

	/** 是否在模式选择界面 */
	public boolean isModeSelectScreenShown() {
		return getScreen() == modeSelectScreen;
	}

	/** 判断所有资源是否都加载完毕 */
	public boolean isAssetsLoaded() {
		// Needs create() first, because assetManager is used here without a null check.
		boolean isFinishLoading = assetManager.update();
		// update loads a slice of the queued assets and returns true once the queue is empty, so
		// callers poll this repeatedly; only unfinished polls are logged.
		if (!isFinishLoading)
			Logger.log("Splash", "isFinishLoading:" + isFinishLoading);
		return isFinishLoading;
	}

	/** 加载声音 */
	public void loadSounds() {
		long start = System.currentTimeMillis();
		// Before create there is no manager, so nothing is queued, though the log line below still
		// runs.
		if (assetManager != null) {
			// Each path and type must match the get lookup in SoundManager.playSound.
			assetManager.load("musics/bg.ogg", Music.class);
			// Only bg.ogg is queued as Music, which streams and can loop; the rest are short Sound
			// effects.
			assetManager.load("musics/button.ogg", Sound.class);
			assetManager.load("musics/win.ogg", Sound.class);
			assetManager.load("musics/lose.ogg", Sound.class);
			assetManager.load("musics/select.ogg", Sound.class);
			assetManager.load("musics/select_invalid.ogg", Sound.class);
			assetManager.load("musics/select_valid.ogg", Sound.class);
			assetManager.load("musics/shuffhit.ogg", Sound.class);
		}
		// load only queues files, so this measures the queueing; the actual loading happens over
		// later isAssetsLoaded calls.
		Logger.log("Splash",
				"load res cost:" + (System.currentTimeMillis() - start));
	}
}
