// Stand-in for the engine's FreeType font generator: checks the font file is there and makes a
// font of the asked size; it notes its dispose.
package com.badlogic.gdx.graphics.g2d.freetype;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

import java.io.IOException;
import java.io.InputStream;

public class FreeTypeFontGenerator {
    /** The generator's parameter type. */
    public static class FreeTypeFontParameter {
    }

    public boolean disposed;

    public FreeTypeFontGenerator(FileHandle fontFile) {
        try (InputStream in = fontFile.read()) {
            if (in.read() < 0) throw new RuntimeException("Empty font " + fontFile.path);
        } catch (IOException e) {
            throw new RuntimeException("Error reading font " + fontFile.path, e);
        }
    }

    public BitmapFont generateFont(int size, String characters, boolean flip) {
        return new BitmapFont(size);
    }

    public void dispose() {
        disposed = true;
    }
}
