/*
 * postTaskSafely queues work to the main thread, even when called from it. startActivityForResult
 * starts from the current activity with code 1001, so an activity must already have been resumed.
 */
package com.jalnoren.utils;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.jalnoren.app.App;

public class UIUtil {
    public static final int REQUEST_CODE = 1001;
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void postTaskSafely(Runnable task) {
        handler.post(task);
    }

    public static void startActivityForResult(Intent intent) {
        App.get().getCurrentAct().startActivityForResult(intent, REQUEST_CODE);
    }
}
