// Stand-in for the engine's Game: f create, a dispose, h/setScreen, c the current screen; passes
// render, pause and resume on to the screen.
package com.badlogic.gdx;

import android.util.Log;

public abstract class d_2 {
    private l_2 screen;

    public abstract void f();

    public void a() {
        if (screen != null) screen.o();
    }

    public void render() {
        if (screen != null) screen.g(Gdx.b.n());
    }

    public void pause() {
        if (screen != null) screen.b();
    }

    public void resume() {
        if (screen != null) screen.d();
    }

    public void setScreen(l_2 screen) {
        if (this.screen != null) this.screen.o();
        this.screen = screen;
        if (screen != null) {
            Log.i("Game", "screen " + screen.getClass().getSimpleName());
            screen.c();
            screen.e(Gdx.b.width, Gdx.b.height);
        }
    }

    public void h(l_2 screen) {
        setScreen(screen);
    }

    public l_2 c() {
        return screen;
    }
}
