/*
 * Reads the internal file datas/data as key#value lines into a map and publishes it as
 * GameConfig.settings, even when reading fails partway.
 */
package app.util;

import com.torveren.mahjong.config.GameConfig;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.HashMap;
import com.badlogic.gdx.Gdx;

/**
 * 数据加载
 */
public class DataLoader
{
	/** 加载数据 */
	public static void loadData()
	{
		HashMap<String, String> settings = new HashMap<String, String>();
		try
		{
			BufferedReader reader = new BufferedReader(new InputStreamReader(Gdx.files.internal("datas/data").read()));
			String line;
			String[] source;
			while ((line = reader.readLine()) != null)
			{
				// A line counts only if it splits into exactly two parts: "a#b" is stored, while
				// "a#b#c" and lines without # are dropped; a repeated key keeps its last value.
				source = line.split("#");
				if (source.length == 2)
				{
					settings.put(source[0], source[1]);
				}
			}
			reader.close();
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		GameConfig.settings = settings;
	}
}
