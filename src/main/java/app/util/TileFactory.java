/*
 * Turns an array of tile ids into one Image per id, each drawn from the atlas region whose name is
 * the id written as three digits with leading zeros. The switch covers ids 1 to 54 only; for
 * example, 7 looks up "007" and 54 looks up "054". The images draw from the atlas texture, so they
 * stay usable only while that atlas has not been disposed.
 */
package app.util;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * 牌型产命工厂类
 * 
 * 
 */
public class TileFactory {
	/** 创建麻将牌 */
	public static Image[] createTiles(int[] tileIds, TextureAtlas atlas) {
		// The result has the input's length and order, so output index i always matches
		// tileIds[i]; an empty input gives an empty array.
		Image[] tiles = new Image[tileIds.length];
		for (int i = 0; i < tileIds.length; i++) {
			// An id of 0, a negative id or one above 54 matches no case and leaves tiles[i] null.
			switch (tileIds[i]) {
			case 1:
				// Every slot gets its own Image, so repeated ids still give separate objects.
				tiles[i] = new Image(atlas.findRegion("001"));
				break;
			case 2:
				// findRegion returns null when the atlas lacks a region of that name, so names
				// must match the packed pictures exactly, leading zeros included.
				tiles[i] = new Image(atlas.findRegion("002"));
				break;
			case 3:
				tiles[i] = new Image(atlas.findRegion("003"));
				break;
			case 4:
				tiles[i] = new Image(atlas.findRegion("004"));
				break;
			case 5:
				tiles[i] = new Image(atlas.findRegion("005"));
				break;
			case 6:
				tiles[i] = new Image(atlas.findRegion("006"));
				break;
			case 7:
				tiles[i] = new Image(atlas.findRegion("007"));
				break;
			case 8:
				tiles[i] = new Image(atlas.findRegion("008"));
				break;
			case 9:
				tiles[i] = new Image(atlas.findRegion("009"));
				break;
			// From 10 on the name has one leading zero instead of two, so 10 gives "010".
			case 10:
				tiles[i] = new Image(atlas.findRegion("010"));
				break;
			case 11:
				tiles[i] = new Image(atlas.findRegion("011"));
				break;
			case 12:
				tiles[i] = new Image(atlas.findRegion("012"));
				break;
			case 13:
				tiles[i] = new Image(atlas.findRegion("013"));
				break;
			case 14:
				tiles[i] = new Image(atlas.findRegion("014"));
				break;
			case 15:
				tiles[i] = new Image(atlas.findRegion("015"));
				break;
			case 16:
				tiles[i] = new Image(atlas.findRegion("016"));
				break;
			case 17:
				tiles[i] = new Image(atlas.findRegion("017"));
				break;
			case 18:
				tiles[i] = new Image(atlas.findRegion("018"));
				break;
			case 19:
				tiles[i] = new Image(atlas.findRegion("019"));
				break;
			case 20:
				tiles[i] = new Image(atlas.findRegion("020"));
				break;
			case 21:
				tiles[i] = new Image(atlas.findRegion("021"));
				break;
			case 22:
				tiles[i] = new Image(atlas.findRegion("022"));
				break;
			case 23:
				tiles[i] = new Image(atlas.findRegion("023"));
				break;
			case 24:
				tiles[i] = new Image(atlas.findRegion("024"));
				break;
			case 25:
				tiles[i] = new Image(atlas.findRegion("025"));
				break;
			case 26:
				tiles[i] = new Image(atlas.findRegion("026"));
				break;
			case 27:
				tiles[i] = new Image(atlas.findRegion("027"));
				break;
			case 28:
				tiles[i] = new Image(atlas.findRegion("028"));
				break;
			case 29:
				tiles[i] = new Image(atlas.findRegion("029"));
				break;
			case 30:
				tiles[i] = new Image(atlas.findRegion("030"));
				break;
			case 31:
				tiles[i] = new Image(atlas.findRegion("031"));
				break;
			case 32:
				tiles[i] = new Image(atlas.findRegion("032"));
				break;
			case 33:
				tiles[i] = new Image(atlas.findRegion("033"));
				break;
			case 34:
				tiles[i] = new Image(atlas.findRegion("034"));
				break;
			case 35:
				tiles[i] = new Image(atlas.findRegion("035"));
				break;
			case 36:
				tiles[i] = new Image(atlas.findRegion("036"));
				break;
			case 37:
				tiles[i] = new Image(atlas.findRegion("037"));
				break;
			case 38:
				tiles[i] = new Image(atlas.findRegion("038"));
				break;
			case 39:
				tiles[i] = new Image(atlas.findRegion("039"));
				break;
			case 40:
				tiles[i] = new Image(atlas.findRegion("040"));
				break;
			case 41:
				tiles[i] = new Image(atlas.findRegion("041"));
				break;
			case 42:
				tiles[i] = new Image(atlas.findRegion("042"));
				break;
			case 43:
				tiles[i] = new Image(atlas.findRegion("043"));
				break;
			case 44:
				tiles[i] = new Image(atlas.findRegion("044"));
				break;
			case 45:
				tiles[i] = new Image(atlas.findRegion("045"));
				break;
			case 46:
				tiles[i] = new Image(atlas.findRegion("046"));
				break;
			case 47:
				tiles[i] = new Image(atlas.findRegion("047"));
				break;
			case 48:
				tiles[i] = new Image(atlas.findRegion("048"));
				break;
			case 49:
				tiles[i] = new Image(atlas.findRegion("049"));
				break;
			case 50:
				tiles[i] = new Image(atlas.findRegion("050"));
				break;
			case 51:
				tiles[i] = new Image(atlas.findRegion("051"));
				break;
			case 52:
				tiles[i] = new Image(atlas.findRegion("052"));
				break;
			case 53:
				tiles[i] = new Image(atlas.findRegion("053"));
				break;
			// 54 is the highest id handled; a larger id in the input falls through to a null slot.
			case 54:
				tiles[i] = new Image(atlas.findRegion("054"));
				break;
			}
		}
		// Callers must allow for null entries from unmatched ids before using the images.
		return tiles;
	}
}
