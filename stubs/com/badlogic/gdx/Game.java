// Stand-in for the engine's game: create, dispose, setScreen, getScreen; passes render, pause
// and resume on to the screen.
package com.badlogic.gdx;

import android.util.Log;

/**
 * Unlike libGDX's Game, this stub has no resize method that passes size changes to the current
 * screen.
 */
public abstract class Game {
    private Screen screen;

    public abstract void create();

    public void dispose() {
        if (screen != null) screen.hide();
    }

    public void render() {
        if (screen != null) screen.render(Gdx.graphics.getDeltaTime());
    }

    public void pause() {
        if (screen != null) screen.pause();
    }

    public void resume() {
        if (screen != null) screen.resume();
    }

    public void setScreen(Screen screen) {
        if (this.screen != null) this.screen.hide();
        this.screen = screen;
        if (screen != null) {
            Log.i("Game", "screen " + screen.getClass().getSimpleName());
            screen.show();
            screen.resize(Gdx.graphics.width, Gdx.graphics.height);
        }
    }

    public Screen getScreen() {
        return screen;
    }
}
