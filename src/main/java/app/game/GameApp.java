package app.game;

import audio.Music;
import audio.Sound;
import com.badlogic.gdx.assets.e_2;
import com.badlogic.gdx.d_2;
import com.badlogic.gdx.graphics.g2d.o_2;
import com.badlogic.gdx.graphics.g2d.q_2;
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
public class GameApp extends d_2 {

	/** 游戏全局图集资源管理器 */
	private q_2 atlas;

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
	private e_2 assetManager;
	/** 游戏主油画图形管理 */
	private o_2 spriteBatch;

	private MainActivity activity;

	public GameApp(MainActivity activity) {
		this.activity = activity;
	}

	/*
	 * 释放所有资源
	 */
	@Override
	public void a() {
		// Background music is paused before SoundManager tears down its sounds.
		SoundManager.stopSound(0);
		SoundManager.release();
		if (assetManager != null) {
			assetManager.o();
			assetManager.a();
		}
		if (atlas != null) {
			atlas.a();
		}
		if (spriteBatch != null) {
			spriteBatch.a();
		}
		splashScreen.a();
		// The other screens exist only once initScreens has run.
		if (tableScreen != null) {
			tableScreen.a();
			menuScreen.a();
			helpScreen.a();
			settingScreen.a();
			resultScreen.a();
			loadingScreen.a();
			gameScreen.a();
			dialogScreen.a();
		}
	}

	/*
	 * 创建
	 */
	@Override
	public void f() {
		assetManager = new e_2();
		spriteBatch = new o_2();
		// SoundManager must hold this asset manager before loadSounds queues files or playSound
		// fetches them.
		SoundManager.setAssetManager(assetManager);
		SoundManager.loadConfig();
		// Only the splash screen exists after f(); the rest wait for initScreens.
		splashScreen = new LoadingScreen(this);
		h(splashScreen);
	}

	/** 初始化所有游戏界面 */
	public void initScreens() {
		long start = System.currentTimeMillis();
		// The atlas is created first because every screen constructor below takes it.
		atlas = new q_2(com.badlogic.gdx.e_2.e.a("mj.pack"));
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
		// These checks compare c() by reference with the stored screen objects.
		return c() == gameScreen;
	}

	/*
	 * 游戏界面帮助是否存在
	 */
	public boolean isHelpScreenShown() {
		// helpScreen holds the GameScreen2 instance.
		return c() == helpScreen;
	}

	/*
	 * 结果界面是否存在
	 */
	public boolean isResultScreenShown() {
		// resultScreen holds the LevelSelectScreen instance.
		return c() == resultScreen;
	}

	/*
	 * 游戏桌面界面是否存在
	 */
	public boolean isTableScreenShown() {
		return c() == tableScreen;
	}

	/*
	 * 游戏菜单界面是否存在
	 */
	public boolean isMenuScreenShown() {
		return c() == menuScreen;
	}

	/*
	 * 启动界面是否存在
	 */
	public boolean isSplashScreenShown() {
		// splashScreen holds the LoadingScreen built in f(), not loadingScreen.
		return c() == splashScreen;
	}

	/** 获取游戏主几何图形管理 */
	public o_2 getSpriteBatch() {
		return spriteBatch;
	}

	/** 是否在加载界面 */
	public boolean isLoadingScreenShown() {
		// loadingScreen holds the StartScreen instance.
		return c() == loadingScreen;
	}

	/** 是否在设置界面 */
	public boolean isSettingScreenShown() {
		// settingScreen holds the LevelSelectScreen2 instance.
		return c() == settingScreen;
	}

	/** 判断所有资源是否都加载完毕 */
	public boolean isAssetsLoaded() {
		// Needs f() first, because assetManager is used here without a null check.
		boolean isFinishLoading = assetManager.v1();
		if (!isFinishLoading)
			Logger.log("Splash", "isFinishLoading:" + isFinishLoading);
		return isFinishLoading;
	}

	/** 加载声音 */
	public void loadSounds() {
		long start = System.currentTimeMillis();
		if (assetManager != null) {
			// Each path and type must match the t0 lookup in SoundManager.playSound.
			assetManager.m1("musics/bg.ogg", Music.class);
			assetManager.m1("musics/button.ogg", Sound.class);
			assetManager.m1("musics/win.ogg", Sound.class);
			assetManager.m1("musics/lose.ogg", Sound.class);
			assetManager.m1("musics/select.ogg", Sound.class);
			assetManager.m1("musics/select_invalid.ogg", Sound.class);
			assetManager.m1("musics/select_valid.ogg", Sound.class);
			assetManager.m1("musics/shuffhit.ogg", Sound.class);
		}
		Logger.log("Splash",
				"load res cost:" + (System.currentTimeMillis() - start));
	}
}
