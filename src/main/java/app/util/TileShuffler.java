package app.util;

import java.util.ArrayList;

/**
 * 牌型随机工具
 * 
 * 
 */
public class TileShuffler {
	/** 打乱 */
	public static int[] shuffle(ArrayList<Integer> arrayList) {
		int count = arrayList.size();
		int[] ok = new int[count];
		for (int i = 0; i < count; i++) {
			int index;
			do {
				index = (int) (Math.random() * count);
			} while (ok[index] != 0);
			ok[index] = arrayList.get(i);
		}
		return ok;
	}
}
