// Stand-in for the engine's bitmap font under its usual name.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;

public class BitmapFont extends b_2 {
    public BitmapFont(FileHandle fontFile, FileHandle imageFile, boolean flip) {
        super(fontFile, imageFile, flip);
    }

    /** A font of that pixel size, as a font generator makes it. */
    public BitmapFont(int size) {
        super(size);
    }

    public Color getColor() {
        return M0();
    }
}
