// Stand-in for the engine's label under its usual name.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.b_2;

public class Label extends k_2 {
    public static class LabelStyle extends k_2.a_2 {
        public LabelStyle(b_2 font, Color fontColor) {
            super(font, fontColor);
        }
    }

    public Label(CharSequence text, k_2.a_2 style) {
        super(text, style);
    }
}
