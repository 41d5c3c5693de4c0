/*
 * Log wrappers: i logs at info and t at debug under the jalnoren tag, and e logs at error under
 * the caller's tag.
 */
package com.jalnoren.utils;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "jalnoren";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void t(String msg) {
        Log.d(TAG, msg);
    }
}
