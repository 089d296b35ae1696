// Stand-in for the engine's touchability of an actor.
package com.badlogic.gdx.scenes.scene2d;

public enum Touchable {
    enabled, disabled
}
