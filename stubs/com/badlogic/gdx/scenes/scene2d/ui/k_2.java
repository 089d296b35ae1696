// Stand-in for the engine's label (short name): its width is the characters times the font's
// glyph width, its height the font's line height.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.b_2;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class k_2 extends Actor {
    /** The label style: a font and its colour. */
    public static class a_2 {
        public final b_2 font;
        public final Color fontColor;

        public a_2(b_2 font, Color fontColor) {
            this.font = font;
            this.fontColor = fontColor;
        }
    }

    private final a_2 style;
    public String text;

    public k_2(CharSequence text, a_2 style) {
        this.style = style;
        v1(text);
    }

    public void v1(CharSequence text) {
        this.text = text.toString();
        P0(this.text.length() * style.font.glyphWidth, style.font.lineHeight);
    }
}
