// Stand-in for the engine's FreeType font generator under its usual name.
package com.badlogic.gdx.graphics.g2d.freetype;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

public class FreeTypeFontGenerator extends a_2 {
    public FreeTypeFontGenerator(FileHandle fontFile) {
        super(fontFile);
    }

    public BitmapFont generateFont(int size, String characters, boolean flip) {
        return t0(size, characters, flip);
    }
}
