// Stand-in for the engine's window: a group with a style.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

/**
 * Keeps only the style and drops the title, unlike libGDX, which shows the title in a label.
 */
public class Window extends Group {
    public static class WindowStyle {
        public final BitmapFont titleFont;
        public final Color titleFontColor;
        public final TextureRegionDrawable background;

        public WindowStyle(BitmapFont titleFont, Color titleFontColor, TextureRegionDrawable background) {
            this.titleFont = titleFont;
            this.titleFontColor = titleFontColor;
            this.background = background;
        }
    }

    public final WindowStyle style;

    public Window(String title, WindowStyle style) {
        this.style = style;
    }
}
