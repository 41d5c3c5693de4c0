/* Stand-in for the analytics SDK, which can't be had here: it logs each event and sends nothing. */
package com.jalnoren.analytics;

import android.util.Log;

import java.util.Map;

public class AiolosAnalytics {
    private static final AiolosAnalytics INSTANCE = new AiolosAnalytics();

    public static AiolosAnalytics get() {
        return INSTANCE;
    }

    public void startTrack(String key, Map<String, String> values) {
        Log.i("AiolosAnalytics", key + " " + values);
    }
}
