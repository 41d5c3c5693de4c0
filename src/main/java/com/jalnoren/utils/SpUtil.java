/*
 * All values live in one private preferences file named app.
 */
package com.jalnoren.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalnoren.app.App;

public class SpUtil {
    private static SharedPreferences sp() {
        return App.get().getSharedPreferences("app", Context.MODE_PRIVATE);
    }

    public static String getString(String key, String def) {
        return sp().getString(key, def);
    }

    public static void putString(String key, String value) {
        // apply updates memory at once and saves to disk later; a null value removes the key.
        sp().edit().putString(key, value).apply();
    }
}
