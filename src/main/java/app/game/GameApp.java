package app.game;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.Gdx;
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

/**
 * Owns the asset manager, sprite batch, atlas and every screen; all screens share the one atlas.
 */
public class GameApp extends Game {

	/** 游戏全局图集资源管理器 */
	private TextureAtlas atlas;

	// Screen
	/** 加载界面 */
	public StartScreen loadingScreen;
	/** 启动界面 */
	private LoadingScreen splashScreen;
	/** 游戏桌面界面 */
	public MainMenuScreen tableScreen;
	/** 游戏菜单设置界面 */
	public SettingsScreen menuScreen;
	/** 游戏选择关卡界面 1 */
	public GameScreen2 helpScreen;
	/** 游戏选择关卡界面 2 */
	public LevelSelectScreen2 settingScreen;
	/** 关卡选择界面 2 */
	public LevelSelectScreen resultScreen;
	/** 游戏对话框界面 */
	public QuitScreen dialogScreen;
	/** 游戏界面 */
	public GameScreen gameScreen;

	/** 播放声音 */
	private AssetManager assetManager;
	/** 游戏主油画图形管理 */
	private SpriteBatch spriteBatch;

	private MainActivity activity;

	public GameApp(MainActivity activity) {
		this.activity = activity;
	}

	/*
	 * 释放所有资源
	 */
	@Override
	public void dispose() {
		// Background music is paused before SoundManager tears down its sounds.
		SoundManager.stopSound(0);
		SoundManager.release();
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
		splashScreen.dispose();
		// The other screens exist only once initScreens has run.
		if (tableScreen != null) {
			tableScreen.dispose();
			menuScreen.dispose();
			helpScreen.dispose();
			settingScreen.dispose();
			resultScreen.dispose();
			loadingScreen.dispose();
			gameScreen.dispose();
			dialogScreen.dispose();
		}
	}

	/*
	 * 创建
	 */
	@Override
	public void create() {
		assetManager = new AssetManager();
		spriteBatch = new SpriteBatch();
		// SoundManager must hold this asset manager before loadSounds queues files or playSound
		// fetches them.
		SoundManager.setAssetManager(assetManager);
		SoundManager.loadConfig();
		// Only the splash screen exists after create(); the rest wait for initScreens.
		splashScreen = new LoadingScreen(this);
		setScreen(splashScreen);
	}

	/** 初始化所有游戏界面 */
	public void initScreens() {
		long start = System.currentTimeMillis();
		// The atlas is created first because every screen constructor below takes it.
		atlas = new TextureAtlas(Gdx.files.internal("mj.pack"));
		/** 游戏桌面界面 */
		tableScreen = new MainMenuScreen(activity, atlas, this);
		/** 游戏菜单设置界面 */
		menuScreen = new SettingsScreen(atlas, this);
		/** 游戏选择关卡界面 1 */
		helpScreen = new GameScreen2(atlas, this);
		/** 游戏选择关卡界面 2 */
		settingScreen = new LevelSelectScreen2(atlas, this);
		/** 关卡选择界面 2 */
		resultScreen = new LevelSelectScreen(atlas, this);
		/** 加载界面 */
		loadingScreen = new StartScreen(atlas, this);
		/** 游戏界面 */
		gameScreen = new GameScreen(activity, atlas, this);
		/** 游戏对话框界面 */
		dialogScreen = new QuitScreen(activity, atlas, this);
		Logger.log("Splash",
				"load res cost:" + (System.currentTimeMillis() - start));
	}

	/** 启动游戏 */
	public void startGame() {
		// Requires initScreens; it only asks the game screen to show its pause dialog.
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
		// helpScreen holds the GameScreen2 instance.
		return getScreen() == helpScreen;
	}

	/*
	 * 结果界面是否存在
	 */
	public boolean isResultScreenShown() {
		// resultScreen holds the LevelSelectScreen instance.
		return getScreen() == resultScreen;
	}

	/*
	 * 游戏桌面界面是否存在
	 */
	public boolean isTableScreenShown() {
		return getScreen() == tableScreen;
	}

	/*
	 * 游戏菜单界面是否存在
	 */
	public boolean isMenuScreenShown() {
		return getScreen() == menuScreen;
	}

	/*
	 * 启动界面是否存在
	 */
	public boolean isSplashScreenShown() {
		// splashScreen holds the LoadingScreen built in create(), not loadingScreen.
		return getScreen() == splashScreen;
	}

	/** 获取游戏主几何图形管理 */
	public SpriteBatch getSpriteBatch() {
		return spriteBatch;
	}

	/** 是否在加载界面 */
	public boolean isLoadingScreenShown() {
		// loadingScreen holds the StartScreen instance.
		return getScreen() == loadingScreen;
	}

	/** 是否在设置界面 */
	public boolean isSettingScreenShown() {
		// settingScreen holds the LevelSelectScreen2 instance.
		return getScreen() == settingScreen;
	}

	/** 判断所有资源是否都加载完毕 */
	public boolean isAssetsLoaded() {
		// Needs create() first, because assetManager is used here without a null check.
		boolean isFinishLoading = assetManager.update();
		if (!isFinishLoading)
			Logger.log("Splash", "isFinishLoading:" + isFinishLoading);
		return isFinishLoading;
	}

	/** 加载声音 */
	public void loadSounds() {
		long start = System.currentTimeMillis();
		if (assetManager != null) {
			// Each path and type must match the get lookup in SoundManager.playSound.
			assetManager.load("musics/bg.ogg", Music.class);
			assetManager.load("musics/button.ogg", Sound.class);
			assetManager.load("musics/win.ogg", Sound.class);
			assetManager.load("musics/lose.ogg", Sound.class);
			assetManager.load("musics/select.ogg", Sound.class);
			assetManager.load("musics/select_invalid.ogg", Sound.class);
			assetManager.load("musics/select_valid.ogg", Sound.class);
			assetManager.load("musics/shuffhit.ogg", Sound.class);
		}
		Logger.log("Splash",
				"load res cost:" + (System.currentTimeMillis() - start));
	}
}
