// Stand-in for the engine's dialog: a window sized by P0; s() hides it.
package com.badlogic.gdx.scenes.scene2d.ui;

public class Dialog extends Window {
    public Dialog(String title, WindowStyle style) {
        super(title, style);
    }

    public void s() {
        p0();
    }
}
