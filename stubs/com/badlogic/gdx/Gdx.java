// Stand-in for the libGDX-style engine's static holder; no engine ships with the sources.
// AndroidApplication.initialize fills its fields.
package com.badlogic.gdx;

import com.badlogic.gdx.graphics.GL20;

public class Gdx {
    public static Application app;
    public static Graphics graphics;
    public static Input input;
    public static Files files;
    public static GL20 gl;
}
