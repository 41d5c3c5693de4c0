/*
 * Opens app-store pages and decides how to serve a recommended app. Every start goes through
 * start, which adds FLAG_ACTIVITY_NEW_TASK because it launches from the application context, and
 * shows a short toast when no store can handle the intent.
 */
package com.jalnoren.utils;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.jalnoren.app.App;
import com.jalnoren.bean.OpenAppBean;
import com.jalnoren.interfaces.OpenRecommendAppAdapter;
import com.jalnoren.plugins.pao.DownloadManagerPao;

public class MarketUtil {
    public static void openMarket(Uri uri) {
        start(new Intent(Intent.ACTION_VIEW, uri));
    }

    public static void openMarket(String appKey, String marketPkg) {
        start(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appKey)).setPackage(marketPkg));
    }

    public static void openSamsungMarket(String appKey) {
        openMarket(appKey, "com.sec.android.app.samsungapps");
    }

    public static void openHuaweiMarket(String appKey) {
        openMarket(appKey, "com.huawei.appmarket");
    }

    public static void openOtherMarket(String appKey) {
        // A null package leaves the choice to any app that handles market links.
        openMarket(appKey, null);
    }

    private static void start(Intent intent) {
        try {
            App.get().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            ToastUtil.toastShort("未找到应用市场");
        }
    }

    /** 已安装则打开，已下载则安装，无网络则提示，渠道市场可用则跳市场，否则下载 */
    public static void openRecommendApp(OpenAppBean bean, OpenRecommendAppAdapter adapter) {
        // Branches are tried in order and exactly one adapter method is called, so an installed
        // app wins even when its APK is also downloaded.
        if (ApkUtil.isInstalled(bean.appKey)) {
            Intent launch = App.get().getPackageManager().getLaunchIntentForPackage(bean.appKey);
            if (launch != null) start(launch);
            adapter.launchApp(bean);
        } else if (ApkUtil.isDownloaded(bean.appKey)) {
            ApkUtil.installApkInSDCard(bean.appKey);
            adapter.installLocalApp(bean);
        } else if (!NetUtil.isNetActive()) {
            adapter.isNoNetActive(bean);
        } else if (BusinessMarketUtil.checkDownloadMarket()) {
            BusinessMarketUtil.openDownloadMarket(bean.appKey);
            adapter.openMarket(bean);
        } else {
            DownloadManagerPao.downloadApkForSystem(bean, null);
            adapter.download(bean);
        }
    }
}
