// Stand-in for the engine's Android backend settings.
package com.badlogic.gdx.backends.android;

public class AndroidApplicationConfiguration {
    public boolean r;
}
