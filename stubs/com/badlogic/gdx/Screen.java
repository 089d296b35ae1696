// Stand-in for the engine's screen: the calls a Game makes on the screen it shows.
package com.badlogic.gdx;

public interface Screen {
    void show();

    void render(float delta);

    void resize(int width, int height);

    void pause();

    void resume();

    void hide();

    void dispose();
}
