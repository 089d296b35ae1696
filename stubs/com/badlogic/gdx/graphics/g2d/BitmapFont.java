// Stand-in for the engine's bitmap font: a line height read from the .fnt file, and a glyph width
// of half of it; it notes its dispose.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BitmapFont {
    private static final Pattern LINE_HEIGHT = Pattern.compile("lineHeight=(\\d+)");

    public final float lineHeight;
    public final float glyphWidth;
    public boolean disposed;
    private final Color color = new Color(1f, 1f, 1f, 1f);
    private TextureRegion region;

    public BitmapFont(FileHandle fontFile, FileHandle imageFile, boolean flip) {
        float height = 0;
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(fontFile.read()))) {
            String line;
            while ((line = reader.readLine()) != null && height == 0) {
                Matcher m = LINE_HEIGHT.matcher(line);
                if (m.find()) height = Integer.parseInt(m.group(1));
            }
        } catch (IOException e) {
            throw new RuntimeException("Error reading font " + fontFile.path, e);
        }
        if (height == 0) throw new RuntimeException("No lineHeight in " + fontFile.path);
        lineHeight = height;
        glyphWidth = height / 2;
        region = new TextureRegion(new Texture(imageFile));
    }

    /** A font of that pixel size, as a font generator makes it. */
    public BitmapFont(int size) {
        lineHeight = size;
        glyphWidth = size / 2f;
    }

    public Color getColor() {
        return color;
    }

    public TextureRegion getRegion() {
        return region;
    }

    public void dispose() {
        disposed = true;
    }
}
