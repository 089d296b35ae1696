// Stand-in for the engine's label: its width is the characters times the font's glyph width, its
// height the font's line height.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class Label extends Actor {
    /** The label style: a font and its colour. */
    public static class LabelStyle {
        public final BitmapFont font;
        public final Color fontColor;

        public LabelStyle(BitmapFont font, Color fontColor) {
            this.font = font;
            this.fontColor = fontColor;
        }
    }

    private final LabelStyle style;
    public String text;

    public Label(CharSequence text, LabelStyle style) {
        this.style = style;
        setText(text);
    }

    public void setText(CharSequence text) {
        this.text = text.toString();
        setSize(this.text.length() * style.font.glyphWidth, style.font.lineHeight);
    }
}
