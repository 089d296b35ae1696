// Stand-in for the engine's group under its usual name.
package com.badlogic.gdx.scenes.scene2d;

public class Group extends e_2 {
}
