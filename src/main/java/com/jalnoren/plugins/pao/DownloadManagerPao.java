/*
 * Queues an APK download with Android's DownloadManager, which runs it as a system service and
 * shows it under the given title.
 */
package com.jalnoren.plugins.pao;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;

import com.jalnoren.app.App;
import com.jalnoren.bean.OpenAppBean;
import com.jalnoren.utils.ApkUtil;

public class DownloadManagerPao {
    /** 用系统下载器下载到 ApkUtil.apkFile 的位置；title 为 null 时用应用名 */
    public static void downloadApkForSystem(OpenAppBean bean, String title) {
        // Targets ApkUtil.apkFile(appKey), the path that ApkUtil.isDownloaded checks, so
        // MarketUtil.openRecommendApp takes its install branch once the file exists.
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(bean.downloadUrl))
                .setTitle(title == null ? bean.appName : title)
                .setDestinationUri(Uri.fromFile(ApkUtil.apkFile(bean.appKey)));
        ((DownloadManager) App.get().getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
    }
}
