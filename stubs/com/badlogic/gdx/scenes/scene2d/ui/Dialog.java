// Stand-in for the engine's dialog: a window sized by setSize; hide() takes it off the stage.
package com.badlogic.gdx.scenes.scene2d.ui;

public class Dialog extends Window {
    public Dialog(String title, WindowStyle style) {
        super(title, style);
    }

    public void hide() {
        remove();
    }
}
