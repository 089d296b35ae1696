/*
 * Returns the values in random order: each one goes into a randomly drawn slot, redrawn while that
 * slot is nonzero.
 */
package app.util;

import java.util.ArrayList;

/**
 * 牌型随机工具
 * 
 * 
 */
public class TileShuffler {
	/** 打乱 */
	public static int[] shuffle(ArrayList<Integer> values) {
		int count = values.size();
		int[] shuffled = new int[count];
		for (int i = 0; i < count; i++) {
			int index;
			do {
				index = (int) (Math.random() * count);
			} while (shuffled[index] != 0);
			shuffled[index] = values.get(i);
		}
		return shuffled;
	}
}
