// Stand-in for the engine's application: hands out preferences over the app's SharedPreferences.
package com.badlogic.gdx;

import android.content.Context;

public class Application {
    private final Context context;

    public Application(Context context) {
        this.context = context;
    }

    public Preferences getPreferences(String name) {
        return new Preferences(context, name);
    }
}
