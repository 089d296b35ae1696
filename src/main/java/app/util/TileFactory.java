package app.util;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.h_2;

/**
 * 牌型产命工厂类
 * 
 * 
 */
public class TileFactory {
	/** 创建麻将牌 */
	public static h_2[] createTiles(int[] tileIds, TextureAtlas atlas) {
		// One output slot per id, in input order.
		h_2[] tiles = new h_2[tileIds.length];
		for (int i = 0; i < tileIds.length; i++) {
			// Ids 1 to 54 map to region names padded to three digits, e.g. 7 to "007" and 42 to
			// "042"; any other id, 0 included, leaves a null slot.
			switch (tileIds[i]) {
			case 1:
				// Every slot gets its own h_2, so repeated ids still give separate objects.
				tiles[i] = new h_2(atlas.a0("001"));
				break;
			case 2:
				tiles[i] = new h_2(atlas.a0("002"));
				break;
			case 3:
				tiles[i] = new h_2(atlas.a0("003"));
				break;
			case 4:
				tiles[i] = new h_2(atlas.a0("004"));
				break;
			case 5:
				tiles[i] = new h_2(atlas.a0("005"));
				break;
			case 6:
				tiles[i] = new h_2(atlas.a0("006"));
				break;
			case 7:
				tiles[i] = new h_2(atlas.a0("007"));
				break;
			case 8:
				tiles[i] = new h_2(atlas.a0("008"));
				break;
			case 9:
				tiles[i] = new h_2(atlas.a0("009"));
				break;
			case 10:
				tiles[i] = new h_2(atlas.a0("010"));
				break;
			case 11:
				tiles[i] = new h_2(atlas.a0("011"));
				break;
			case 12:
				tiles[i] = new h_2(atlas.a0("012"));
				break;
			case 13:
				tiles[i] = new h_2(atlas.a0("013"));
				break;
			case 14:
				tiles[i] = new h_2(atlas.a0("014"));
				break;
			case 15:
				tiles[i] = new h_2(atlas.a0("015"));
				break;
			case 16:
				tiles[i] = new h_2(atlas.a0("016"));
				break;
			case 17:
				tiles[i] = new h_2(atlas.a0("017"));
				break;
			case 18:
				tiles[i] = new h_2(atlas.a0("018"));
				break;
			case 19:
				tiles[i] = new h_2(atlas.a0("019"));
				break;
			case 20:
				tiles[i] = new h_2(atlas.a0("020"));
				break;
			case 21:
				tiles[i] = new h_2(atlas.a0("021"));
				break;
			case 22:
				tiles[i] = new h_2(atlas.a0("022"));
				break;
			case 23:
				tiles[i] = new h_2(atlas.a0("023"));
				break;
			case 24:
				tiles[i] = new h_2(atlas.a0("024"));
				break;
			case 25:
				tiles[i] = new h_2(atlas.a0("025"));
				break;
			case 26:
				tiles[i] = new h_2(atlas.a0("026"));
				break;
			case 27:
				tiles[i] = new h_2(atlas.a0("027"));
				break;
			case 28:
				tiles[i] = new h_2(atlas.a0("028"));
				break;
			case 29:
				tiles[i] = new h_2(atlas.a0("029"));
				break;
			case 30:
				tiles[i] = new h_2(atlas.a0("030"));
				break;
			case 31:
				tiles[i] = new h_2(atlas.a0("031"));
				break;
			case 32:
				tiles[i] = new h_2(atlas.a0("032"));
				break;
			case 33:
				tiles[i] = new h_2(atlas.a0("033"));
				break;
			case 34:
				tiles[i] = new h_2(atlas.a0("034"));
				break;
			case 35:
				tiles[i] = new h_2(atlas.a0("035"));
				break;
			case 36:
				tiles[i] = new h_2(atlas.a0("036"));
				break;
			case 37:
				tiles[i] = new h_2(atlas.a0("037"));
				break;
			case 38:
				tiles[i] = new h_2(atlas.a0("038"));
				break;
			case 39:
				tiles[i] = new h_2(atlas.a0("039"));
				break;
			case 40:
				tiles[i] = new h_2(atlas.a0("040"));
				break;
			case 41:
				tiles[i] = new h_2(atlas.a0("041"));
				break;
			case 42:
				tiles[i] = new h_2(atlas.a0("042"));
				break;
			case 43:
				tiles[i] = new h_2(atlas.a0("043"));
				break;
			case 44:
				tiles[i] = new h_2(atlas.a0("044"));
				break;
			case 45:
				tiles[i] = new h_2(atlas.a0("045"));
				break;
			case 46:
				tiles[i] = new h_2(atlas.a0("046"));
				break;
			case 47:
				tiles[i] = new h_2(atlas.a0("047"));
				break;
			case 48:
				tiles[i] = new h_2(atlas.a0("048"));
				break;
			case 49:
				tiles[i] = new h_2(atlas.a0("049"));
				break;
			case 50:
				tiles[i] = new h_2(atlas.a0("050"));
				break;
			case 51:
				tiles[i] = new h_2(atlas.a0("051"));
				break;
			case 52:
				tiles[i] = new h_2(atlas.a0("052"));
				break;
			case 53:
				tiles[i] = new h_2(atlas.a0("053"));
				break;
			case 54:
				tiles[i] = new h_2(atlas.a0("054"));
				break;
			}
		}
		return tiles;
	}
}
