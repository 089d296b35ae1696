// Stand-in for the engine's input event handed to listeners.
package com.badlogic.gdx.scenes.scene2d;

public class InputEvent {
}
