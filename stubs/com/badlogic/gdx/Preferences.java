// Stand-in for the engine's preferences under their usual names.
package com.badlogic.gdx;

import android.content.Context;

public class Preferences extends k_2 {
    Preferences(Context context, String name) {
        super(context, name);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return c(key, defValue);
    }

    public int getInteger(String key, int defValue) {
        return d(key, defValue);
    }

    public void putInteger(String key, int value) {
        i(key, value);
    }

    public void putBoolean(String key, boolean value) {
        edit().putBoolean(key, value);
    }
}
