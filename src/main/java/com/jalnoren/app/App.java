/*
 * Application singleton that records the package name, screen orientation and the manifest CHANNEL
 * value, then creates the parent-center plugin and feeds it activity lifecycle events. It keeps
 * the last resumed activity for code that needs a window. It also counts started activities, so
 * the plugin hears onForeground and onBackground only when the whole app enters or leaves the
 * foreground.
 */
package com.jalnoren.app;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;

import com.jalnoren.base.BasePlugin;
import com.jalnoren.plugin.parentcenter.PluginParentCenter;
import com.jalnoren.plugins.interfaces.IParentCenter;
import com.ralbetec.jalnoren.dinosaurII.BuildConfig;

public class App extends Application implements Application.ActivityLifecycleCallbacks {
    /**
     * Set in onCreate; get() returns null before the framework has created the application.
     */
    private static App app;
    public static boolean writeSDCard;
    public Activity curActivity;
    public boolean isOneRunBabyApp;
    public long lastTime;
    public boolean isScreenVertical;
    public String channel = "";
    public String packName;
    private PluginParentCenter parentCenter;
    /**
     * Activities started but not yet stopped; a move from 0 to 1 means foreground and from 1 to 0
     * means background.
     */
    private int startedActivities;

    public static App get() {
        return app;
    }

    public static AppInfo getAppInfo() {
        return new AppInfo();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        packName = getPackageName();
        // Read once at startup; a later rotation does not update it here.
        isScreenVertical = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        try {
            Bundle meta = getPackageManager().getApplicationInfo(packName, PackageManager.GET_META_DATA).metaData;
            // metaData is null when the manifest declares no meta-data, which leaves channel as
            // the empty default.
            if (meta != null) channel = meta.getString("CHANNEL", "");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Registered before the plugin exists, which works because activity callbacks only fire
        // after Application.onCreate has returned.
        registerActivityLifecycleCallbacks(this);
        parentCenter = new PluginParentCenter();
        parentCenter.onCreate();
    }

    public Activity getCurrentAct() {
        return curActivity;
    }

    public IParentCenter getParentCenter() {
        return parentCenter;
    }

    public BasePlugin getPlugin() {
        return parentCenter;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        curActivity = activity;
        parentCenter.onActivityResumed(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        parentCenter.onActivityPaused(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Example: A starts (0 to 1, onForeground), B starts (1 to 2), A stops (2 to 1), B stops
        // (1 to 0, onBackground).
        if (startedActivities++ == 0) parentCenter.onForeground();
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (--startedActivities == 0) parentCenter.onBackground();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    public static class AppInfo {
        public String getVersionName() {
            return BuildConfig.VERSION_NAME;
        }
    }
}
