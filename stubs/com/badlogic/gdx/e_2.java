// Stand-in for the engine's short name of Gdx: the same static fields, inherited.
package com.badlogic.gdx;

public class e_2 extends Gdx {
}
