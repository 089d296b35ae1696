// Stand-in for the engine's preferences: SharedPreferences of one name; puts are written by flush.
package com.badlogic.gdx;

import android.content.Context;
import android.content.SharedPreferences;

public class Preferences {
    private final SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    Preferences(Context context, String name) {
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private SharedPreferences.Editor edit() {
        if (editor == null) {
            editor = prefs.edit();
        }
        return editor;
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public int getInteger(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    /**
     * Returns nothing here, whereas the libGDX puts return the Preferences so calls can be
     * chained.
     */
    public void putInteger(String key, int value) {
        edit().putInt(key, value);
    }

    public void putBoolean(String key, boolean value) {
        edit().putBoolean(key, value);
    }

    public void flush() {
        if (editor != null) {
            editor.commit();
            editor = null;
        }
    }
}
