// Stand-in for the engine's screen with the usual names for render and resize; either name works.
package com.badlogic.gdx;

public interface Screen extends l_2 {
    default void render(float delta) {
    }

    default void resize(int width, int height) {
    }

    @Override
    default void g(float delta) {
        render(delta);
    }

    @Override
    default void e(int width, int height) {
        resize(width, height);
    }
}
