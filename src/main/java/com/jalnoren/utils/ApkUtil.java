/*
 * Package helpers: install checks, APK file locations and install intents in the app's external
 * Downloads folder, a click lock, and detection of other apps whose package names share this app's
 * prefix, whether installed or running.
 */
package com.jalnoren.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;

import com.jalnoren.app.App;
import com.ralbetec.jalnoren.dinosaurII.BuildConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ApkUtil {
    /**
     * Everything up to and including the last dot of the application id, so a.b.c gives a.b.; an
     * id without dots gives an empty prefix, which every name matches.
     */
    private static final String MAKER_PREFIX =
            BuildConfig.APPLICATION_ID.substring(0, BuildConfig.APPLICATION_ID.lastIndexOf('.') + 1);

    public static boolean isInstalled(String pkg) {
        try {
            App.get().getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static String dealPackageName(String pkg) {
        // Removes every occurrence, so p.q.nearme.gamecenter becomes p.q.
        return pkg.replace(".nearme.gamecenter", "");
    }

    public static File apkFile(String appKey) {
        // One file per appKey, named appKey.apk.
        return new File(App.get().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), appKey + ".apk");
    }

    public static boolean isDownloaded(String appKey) {
        return apkFile(appKey).exists();
    }

    public static void installApkInSDCard(String appKey) {
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(Uri.fromFile(apkFile(appKey)), "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        App.get().startActivity(intent);
    }

    public static boolean clickLock(long curTime) {
        // True while curTime is less than 1000 past App.lastTime, in whatever unit the caller
        // stores there; with lastTime 5000, a curTime of 5600 is locked and 6000 is not.
        return curTime - App.get().lastTime < 1000;
    }

    public static List<String> getJalnoRenInstalledAppList() {
        List<String> apps = new ArrayList<>();
        for (PackageInfo info : App.get().getPackageManager().getInstalledPackages(0)) {
            if (isOtherMakerApp(info.packageName)) apps.add(info.packageName);
        }
        return apps;
    }

    public static boolean isRunBabyApp() {
        ActivityManager am = (ActivityManager) App.get().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        // getRunningAppProcesses can return null, which counts as no match.
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (isOtherMakerApp(process.processName)) return true;
            }
        }
        return false;
    }

    private static boolean isOtherMakerApp(String pkg) {
        // Excludes this app itself, which shares the prefix.
        return pkg.startsWith(MAKER_PREFIX) && !pkg.equals(App.get().packName);
    }

    /** 非谷歌渠道（A005、A030）却以中文以外的语言运行 */
    public static boolean isDomesticChannelInternationalApp() {
        String channel = App.get().channel;
        // Example: channel A001 with an English first locale gives true; channel A005 gives false
        // whatever the locale.
        return !"A005".equals(channel) && !"A030".equals(channel)
                && !"zh".equals(App.get().getResources().getConfiguration().getLocales().get(0).getLanguage());
    }
}
