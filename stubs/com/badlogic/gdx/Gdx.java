// Stand-in for the libGDX-style engine's static holder; no engine ships with the sources.
// AndroidApplication.H fills each pair of names with one object.
package com.badlogic.gdx;

import com.badlogic.gdx.graphics.GL20;

public class Gdx {
    public static Application app, a;
    public static Graphics graphics, b;
    public static Input input, d;
    public static Files files, e;
    public static GL20 gl, g;
}
