// Stand-in for the engine's input multiplexer under its usual name.
package com.badlogic.gdx;

public class InputMultiplexer extends g_2 {
}
