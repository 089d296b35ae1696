/*
 * Plays the game's music and sound effects from a shared AssetManager, gated by two preference
 * switches. setAssetManager and loadConfig must both run, and the assets must be loaded, before
 * playSound looks up the asset for a key, checks musicon for the background track or soundon for
 * effects, and plays it. Each fetched asset is kept in a static field so that release can free it
 * and stopSound can pause the music.
 */
package app.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

/**
 * 声音管理器
 * 
 */
public class SoundManager {
	/**
	 * Shared with GameApp; set by setAssetManager and nulled by release.
	 */
	private static AssetManager assetManager;
	/** 音乐配置 */
	private static Preferences config;

	/** 背景音乐 */
	public static final int MUSIC_BG = 0;
	/** 按钮声音 */
	public static final int SOUND_BUTTON = 1;
	/** 胜利音乐 */
	public static final int SOUND_WIN = 2;
	/** 失败 */
	public static final int SOUND_LOSE = 3;
	/** 从加载器中选取 */
	public static final int SOUND_SELECT = 4;
	/** 选择无效 */
	public static final int SOUND_SELECT_INVALID = 5;
	/** 选择有效 */
	public static final int SOUND_SELECT_VALID = 6;
	/** 重新排布 */
	public static final int SOUND_SHUFFHIT = 7;

	/** 背景音乐 */
	private static Music bgMusic;
	/** 按钮声音 */
	private static Sound buttonSound;
	/** 胜利音乐 */
	private static Sound winSound;
	/** 失败 */
	private static Sound loseSound;
	/** 从加载器中选取 */
	private static Sound selectSound;
	/** 选择无效 */
	private static Sound selectInvalidSound;
	/** 选择有效 */
	private static Sound selectValidSound;
	/** 重新排布 */
	private static Sound shuffhitSound;

	public static void loadConfig() {
		// Opens the preferences store named config; playSound reads it without a null check, so
		// this must run first.
		config = Gdx.app.getPreferences("config");
	}

	/**
	 * 播放声音
	 * 
	 * @param key
	 *            定义的声音类型
	 */
	public static void playSound(int key) {
		// A key outside 0 to 7 matches no case and plays nothing.
		switch (key) {
		case MUSIC_BG:
			// musicon defaults to true when absent and governs only the background track.
			if (config.getBoolean("musicon", true)) {
				// AssetManager.get throws if the file is not loaded yet, so loading must be
				// finished first.
				bgMusic = assetManager.get("musics/bg.ogg", Music.class);
				bgMusic.setLooping(true);
				// Checking isPlaying leaves a track that is already playing alone, while a paused
				// track resumes here from where stopSound paused it.
				if (!bgMusic.isPlaying()) {
					bgMusic.play();
				}
			}
			break;

		case SOUND_BUTTON:
			// soundon is one switch for all seven effects, also true by default.
			if (config.getBoolean("soundon", true)) {
				buttonSound = assetManager.get("musics/button.ogg",
						Sound.class);
				// Sound.play starts a new instance each time, so rapid calls overlap instead of
				// restarting.
				buttonSound.play();
			}
			break;
		case SOUND_WIN:
			if (config.getBoolean("soundon", true)) {
				winSound = assetManager.get("musics/win.ogg", Sound.class);
				winSound.play();
			}
			break;
		case SOUND_LOSE:
			if (config.getBoolean("soundon", true)) {
				loseSound = assetManager.get("musics/lose.ogg", Sound.class);
				loseSound.play();
			}
			break;
		case SOUND_SELECT:
			if (config.getBoolean("soundon", true)) {
				selectSound = assetManager.get("musics/select.ogg",
						Sound.class);
				selectSound.play();
			}
			break;
		case SOUND_SELECT_INVALID:
			if (config.getBoolean("soundon", true)) {
				selectInvalidSound = assetManager.get(
						"musics/select_invalid.ogg", Sound.class);
				selectInvalidSound.play();
			}
			break;
		case SOUND_SELECT_VALID:
			if (config.getBoolean("soundon", true)) {
				selectValidSound = assetManager.get(
						"musics/select_valid.ogg", Sound.class);
				selectValidSound.play();
			}
			break;
		case SOUND_SHUFFHIT:
			if (config.getBoolean("soundon", true)) {
				shuffhitSound = assetManager.get(
						"musics/shuffhit.ogg", Sound.class);
				shuffhitSound.play();
			}
			break;
		}
	}

	/** 释放掉所有打开的声音资源 */
	public static void release() {
		// Each field is set only once playSound has fetched that asset, so assets never played
		// stay null and are skipped here.
		if (bgMusic != null && bgMusic.isPlaying()) {
			bgMusic.pause();
			bgMusic.stop();
			bgMusic.dispose();
		}
		if (winSound != null) {
			winSound.dispose();
		}
		if (loseSound != null) {
			loseSound.stop();
		}
		if (buttonSound != null) {
			buttonSound.dispose();
		}
		if (selectSound != null) {
			selectSound.dispose();
		}
		if (selectInvalidSound != null) {
			selectInvalidSound.dispose();
		}
		if (selectValidSound != null) {
			selectValidSound.dispose();
		}
		if (shuffhitSound != null) {
			shuffhitSound.dispose();
		}
		if (assetManager != null) {
			// Calls clear() and dispose() on the manager GameApp also holds, then clears it here; playSound
			// afterwards throws until setAssetManager runs again.
			assetManager.clear();
			assetManager.dispose();
			assetManager = null;
		}
	}

	/**
	 * GameApp.create passes its own manager here, so both work on the same queued assets.
	 */
	public static void setAssetManager(AssetManager assetManager) {
		SoundManager.assetManager = assetManager;
	}

	/**
	 * 停止背景音乐
	 * 
	 * @param key
	 *            仅仅支持bgMusic
	 */
	public static void stopSound(int key) {
		// Other keys are ignored; the music is paused rather than stopped, so playSound(MUSIC_BG)
		// can resume it.
		if (key == MUSIC_BG) {
			try {
				if (bgMusic != null && bgMusic.isPlaying()) {
					bgMusic.pause();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
