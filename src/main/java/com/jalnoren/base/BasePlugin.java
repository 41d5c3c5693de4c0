/*
 * Lifecycle contract for a plugin: App forwards creation, foreground, background, and every
 * activity's resume and pause, while MainActivity forwards its own resume, pause, destroy and
 * activity results. onResume, onPause and onDestroy default to doing nothing.
 */
package com.jalnoren.base;

import android.app.Activity;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbiz.SubscribeMessage;

public abstract class BasePlugin {
    public abstract void onCreate();

    public abstract void onForeground();

    public abstract void onBackground();

    public abstract void onActivityResumed(Activity activity);

    public abstract void onActivityPaused(Activity activity);

    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

    public abstract void onWXRespEventListener(SubscribeMessage.Resp resp);

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }
}
