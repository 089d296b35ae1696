// Stand-in for the engine's preferences (short name): SharedPreferences of one name; puts are
// written by flush.
package com.badlogic.gdx;

import android.content.Context;
import android.content.SharedPreferences;

public class k_2 {
    private final SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    k_2(Context context, String name) {
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    SharedPreferences.Editor edit() {
        if (editor == null) {
            editor = prefs.edit();
        }
        return editor;
    }

    public boolean c(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public int d(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public void i(String key, int value) {
        edit().putInt(key, value);
    }

    public void flush() {
        if (editor != null) {
            editor.commit();
            editor = null;
        }
    }
}
