// Stand-in for the engine's screen (short names): a dispose, b pause, c show, d resume,
// e resize, g render, o hide.
package com.badlogic.gdx;

public interface l_2 {
    void a();

    void b();

    void c();

    void d();

    void e(int width, int height);

    void g(float delta);

    void o();
}
