/*
 * Sends an app key to the app store that matches the build's channel, either to ask for a rating
 * or to download an app. It checks whether that channel's store is installed and whether channel
 * downloads are on, and uses the answer to pick between a tip, a store page, installing a
 * downloaded APK or the system downloader. It also builds the Google referrer string with UTM
 * fields and the OPPO link that carries a token from JSON config. Click outcomes go to analytics.
 * The only shared state is the timestamp that debounces update clicks.
 */
package com.jalnoren.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.jalnoren.analytics.AiolosAnalytics;
import com.jalnoren.app.App;
import com.jalnoren.bean.OpenAppBean;
import com.jalnoren.bean.OppoAppBean;
import com.jalnoren.interfaces.OpenRecommendAppAdapter;
import com.jalnoren.managers.BaseServiceManager;
import com.jalnoren.plugins.pao.DownloadManagerPao;
import com.jalnoren.plugins.pao.LogPao;
import com.jalnoren.plugins.pao.MarketTipPao;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BusinessMarketUtil {

    private static final int OPENTYPE_JALNOREN = 1;
    private static final int OPENTYPE_THIRD = 2;
    private static final int OPENTYPE_PAGE = 4;
    /**
     * Time in milliseconds of the last updateLink call that got past the debounce. It starts at
     * -1, so any real current time minus it is far above 1000 and the first call always proceeds.
     */
    private static long lastTimeOpenLink = -1;

    /**
     * 给我好评
     */
    public static void giveMePraise(String appKey) {
        String channel = App.get().channel;
        if (TextUtils.isEmpty(appKey)) return;
        //谷歌链接使用未去空格的原始值
        String rawAppKey = appKey;
        appKey = appKey.trim();
        switch (channel) {
            //百度
            case "A001":
                openBaiduMarket(appKey);
                break;
            //360
            case "A002":
                openQihooMarket(appKey);
                break;
            //腾讯
            case "A003":
                openTencentMarket(appKey);
                break;
            //小米
            case "A004":
                openXiaoMiMarket(appKey);
                break;
            //豌豆荚
            case "A006":
                openWandoujiaMarket(appKey);
                break;
            //oppo
            case "A016":
                openOppoMarket(appKey);
                break;
            //vivo
            case "A017":
                openVivoMarket(appKey);
                break;
            //三星
            case "A022":
                MarketUtil.openSamsungMarket(appKey);
                break;
            case "A023":
            case "A023_SDK":
                MarketUtil.openHuaweiMarket(appKey);
                break;
            case "A005":
            case "A030":
                // Google channels go through the UTM referrer builder here, while
                // openDownloadMarket opens the plain key for the same channels.
                openLinkForGoogle(new OpenAppBean(rawAppKey));
                break;
            default:
                MarketUtil.openOtherMarket(appKey);
                break;
        }
    }

    /**
     * 打开渠道下载市场
     */
    public static void openDownloadMarket(String appKey) {
        // The key is checked and trimmed before the channel is read; channels with no case fall to
        // openOtherMarket.
        if (TextUtils.isEmpty(appKey)) return;
        appKey = appKey.trim();
        String channel = App.get().channel;
        switch (channel) {
            case "A001":
                openBaiduMarket(appKey);
                break;
            case "A002":
                openQihooMarket(appKey);
                break;
            case "A003":
                openTencentMarket(appKey);
                break;
            case "A004":
                openXiaoMiMarket(appKey);
                break;
            case "A006":
                openWandoujiaMarket(appKey);
                break;
            //oppo
            case "A016":
                openOppoMarket(appKey);
                break;
            //vivo
            case "A017":
                openVivoMarket(appKey);
                break;
            //三星
            case "A022":
                MarketUtil.openSamsungMarket(appKey);
                break;
            case "A005":
            case "A030":
                openGoogleMarket(appKey);
                break;
            case "A023":
            case "A023_SDK":
                MarketUtil.openHuaweiMarket(appKey);
                break;
            default:
                MarketUtil.openOtherMarket(appKey);
                break;
        }
    }

    /**
     * 打开OPPO应用商店
     *
     * @param appKey 应用包名
     */
    public static void openOppoMarket(String appKey) {
        try {
            String appData = BaseServiceManager.get().getOppoOpenAppData();
            // Fallback link whose caller is this app's own package; it is used when the config is
            // empty, parses to no entries, or has no usable token for this app.
            Uri uri = Uri.parse("market://details?id=" + appKey + "&caller=" + App.get().packName);
            if (TextUtils.isEmpty(appData)){
                MarketUtil.openMarket(uri);
                return;
            }

            Gson gson = new Gson();
            // Malformed JSON throws here and is caught at the bottom, so in that case no store is
            // opened at all.
            List<OppoAppBean> openAppList = gson.fromJson(appData, new TypeToken<List<OppoAppBean>>() {
            }.getType());
            if (openAppList == null || openAppList.size() == 0) {
                //未配置时使用默认链接打开
                MarketUtil.openMarket(uri);
                return;
            }

            String token = "";
            boolean isExist = false;
            String appKeyReal = App.get().packName;
            // Packages containing ".nearme.gamecenter" are normalized by ApkUtil.dealPackageName
            // before the lookup, and the normalized name is also sent as the caller in the
            // tokenized link.
            if(appKeyReal.contains(".nearme.gamecenter")){
                appKeyReal = ApkUtil.dealPackageName(appKeyReal);
            }
            // The loop never breaks, so if several entries share this app key, the token of the
            // last one wins.
            for (OppoAppBean app : openAppList) {
                if (TextUtils.equals(appKeyReal, app.appKey)) {
                    token = app.token;
                    isExist = true;
                }
            }

            // An entry that exists but has an empty token is treated the same as a missing entry.
            if (!isExist || TextUtils.isEmpty(token)) {
                //未找到当前应用或token为空时使用默认链接打开
                MarketUtil.openMarket(uri);
                return;
            }

            // Tokenized link built from the trimmed target key, the resolved caller and the
            // trimmed token.
            uri = Uri.parse("market://details?id=" + appKey.trim() + "&ref=&caller=" + appKeyReal + "&token=" + token.trim() + "&mx=1");
            LogUtil.e("===oppo===", "openMarketData = " + uri.toString());
            MarketUtil.openMarket(uri);
        } catch (Exception e) {
            // Any failure is only printed, so the caller gets no signal that nothing opened.
            e.printStackTrace();
        }
    }

    /**
     * 判断渠道下载市场是否能使用
     */
    public static boolean checkDownloadMarket() {
        // True only when the stored "download_state" is "2" and the channel's store app is
        // installed. When nothing is stored, the channel default decides, for example "2" for A004
        // but "1" for A001. Channels without a case in isMarketExistWithChannel, including A005
        // and A030, always get false.
        return TextUtils.equals("2", SpUtil.getString("download_state", getDefaultDlState()))
                && isMarketExistWithChannel();
    }

    /**
     * 打开市场或者广告提示
     */
    public static void openMarketOrTip(final OpenAppBean app) {
        // Entries whose adType is "ad" never show the tip; for other entries MarketTipPao decides
        // by app.type whether the tip replaces opening the store.
        if (!TextUtils.equals("ad", app.adType) && MarketTipPao.INSTANCE.isShow(app.type)) {
            MarketTipPao.INSTANCE.show(app.appKey, app.appName, app.type);
        } else {
            openDownloadMarket(app.appKey);
        }
    }

    /**
     * 判断百度市场是否安装
     */
    private static boolean checkBaiduMarket() {
        return ApkUtil.isInstalled("com.baidu.appsearch");
    }

    /**
     * 判断360市场是否安装
     */
    private static boolean checkQihooMarket() {
        return ApkUtil.isInstalled("com.qihoo.appstore");
    }

    /**
     * 判断应用宝市场是否安装
     */
    private static boolean checkTencentMarket() {
        return ApkUtil.isInstalled("com.tencent.android.qqdownloader");
    }

    /**
     * 判断小米应用市场是否安装
     */
    public static boolean checkXiaoMiMarket() {
        return ApkUtil.isInstalled("com.xiaomi.market");
    }

    /**
     * 判断谷歌应用市场是否安装
     */
    private static boolean checkGoogleMarket() {
        return ApkUtil.isInstalled("com.android.vending");
    }

    /**
     * 判断OPPO应用市场是否安装
     */
    private static boolean checkOppoMarket() {
        return ApkUtil.isInstalled("com.oppo.market");
    }

    /**
     * 判断VIVO应用市场是否安装
     */
    private static boolean checkVivoMarket() {
        return ApkUtil.isInstalled("com.bbk.appstore");
    }

    /**
     * 判断三星应用市场是否安装
     */
    public static boolean checkSamsungMarket() {
        return ApkUtil.isInstalled("com.sec.android.app.samsungapps");
    }

    /**
     * 判断华为应用市场是否安装
     */
    private static boolean checkHuaweiMarket() {
        return ApkUtil.isInstalled("com.huawei.appmarket");
    }

    /**
     * 判断豌豆荚应用市场是否安装
     */
    private static boolean checkWandoujiaMarket() {
        return ApkUtil.isInstalled("com.wandoujia.phoenix2");
    }

    /**
     * 打开百度市场
     */
    private static void openBaiduMarket(String appKey) {
        MarketUtil.openMarket(appKey, "com.baidu.appsearch");
    }

    /**
     * 打开360市场
     */
    private static void openQihooMarket(String appKey) {
        MarketUtil.openMarket(appKey, "com.qihoo.appstore");
    }

    /**
     * 打开应用宝市场
     */
    private static void openTencentMarket(String appKey) {
        MarketUtil.openMarket(appKey, "com.tencent.android.qqdownloader");
    }

    /**
     * 打开小米应用市场
     */
    private static void openXiaoMiMarket(String appKey) {
        MarketUtil.openMarket(appKey, "com.xiaomi.market");
    }

    private static void openGoogleMarket(String appKey) {
        MarketUtil.openMarket(appKey, "com.android.vending");
    }

    /**
     * 打开豌豆荚应用市场
     */
    private static void openWandoujiaMarket(String appKey) {
        MarketUtil.openMarket(appKey, "com.wandoujia.phoenix2");
    }

    /**
     * 打开vivo应用市场
     */
    private static void openVivoMarket(String appKey) {
        MarketUtil.openMarket(appKey, "com.bbk.appstore");
    }

    /**
     * 点击更新按钮事件
     */
    public static void updateLink(final OpenAppBean bean) {
        long curTime = System.currentTimeMillis();
        // Debounce: with the last accepted call at 5000 ms, a call at 5800 gives 800 < 1000 and
        // returns, while a call at 6000 goes on. The timestamp is set before the network check, so
        // a call that then returns for lack of network still starts a new 1000 ms window.
        if (curTime - lastTimeOpenLink < 1000) return;
        lastTimeOpenLink = curTime;

        // An APK already downloaded is installed straight away, with no network check.
        if (ApkUtil.isDownloaded(bean.appKey)) {
            ApkUtil.installApkInSDCard(bean.appKey);
        } else {
            if (!NetUtil.isNetActive()) {
                return;
            }
            // The channel store is used only when downloads are enabled and the store is
            // installed; otherwise the bean goes to the system download manager.
            if (BusinessMarketUtil.checkDownloadMarket()) {
                BusinessMarketUtil.openDownloadMarket(bean.appKey);
            } else {
                DownloadManagerPao.downloadApkForSystem(bean, null);
            }
        }
    }

    /**
     * 判断市场是否存在
     */
    private static boolean isMarketExistWithChannel() {
        // Stays false for A005, A030 and any unknown channel, which makes checkDownloadMarket
        // false for them.
        boolean isExist = false;
        switch (App.get().channel) {
            case "A001":
                isExist = checkBaiduMarket();
                break;
            case "A002":
                isExist = checkQihooMarket();
                break;
            case "A003":
                isExist = checkTencentMarket();
                break;
            case "A004":
                isExist = checkXiaoMiMarket();
                break;
            case "A006":
                isExist = checkWandoujiaMarket();
                break;
            //oppo
            case "A016":
                isExist = checkOppoMarket();
                break;
            case "A017":
                isExist = checkVivoMarket();
                break;
            //三星
            case "A022":
                isExist = checkSamsungMarket();
                break;
            case "A023":
            case "A023_SDK":
                isExist = checkHuaweiMarket();
                break;
            default:
                break;
        }
        return isExist;
    }

    /**
     * 下载市场的默认状态，部分渠道为2，其余为1
     */
    private static String getDefaultDlState() {
        String channel = App.get().channel;
        // A023_SDK is not listed here, so it defaults to "1" even though the other switches give
        // it the same Huawei handling as A023.
        switch (channel) {
            case "A002":
            case "A004":
            case "A016":
            case "A017":
            case "A022":
            case "A023":
                return "2";
        }
        return "1";
    }

    /**
     * 谷歌的链接跳转
     */
    public static void openLinkForGoogle(final OpenAppBean bean) {
        if (null == bean) return;
        StringBuilder sb = new StringBuilder();
        // The referrer's inner "=" and "&" are written as %3D and %26 so the UTM fields stay
        // inside one referrer value. For key "com.x", UTM "foo", channel A005, package "com.y" and
        // version "1.0" the result is
        // "com.x&referrer=utm_source%3Dfoo%26utm_medium%3DA005%26utm_campaign%3Dcom.y%26utm_term%3D1.0".
        if (TextUtils.isEmpty(bean.googleUTM)) {
            sb.append(bean.appKey);
            // With no googleUTM set, a fixed source value (其他) is used instead.
            sb.append("&referrer=utm_source%3D其他");
        } else {
            sb.append(bean.appKey);
            sb.append("&referrer=utm_source%3D");
            sb.append(bean.googleUTM);
        }
        sb.append("%26utm_medium%3D");
        sb.append(App.get().channel);
        sb.append("%26utm_campaign%3D");
        sb.append(App.get().packName);
        sb.append("%26utm_term%3D");
        sb.append(App.getAppInfo().getVersionName());
        LogUtil.t(sb.toString());
        // The whole string is passed on where a package name would go. If the Play Store package
        // is missing, the same string goes to openOtherMarket and the ad log entry is skipped.
        if (checkGoogleMarket()) {
            LogPao.addAdLog("utm跟踪:" + sb);
            openGoogleMarket(sb.toString());
        } else {
            MarketUtil.openOtherMarket(sb.toString());
        }
    }

    public static String getBoxMask() {
        // "0" when the channel store is usable or isUseTraffic reports true, otherwise "1".
        return checkDownloadMarket() || NetUtil.isUseTraffic() ? "0" : "1";
    }

    public static void openApp(OpenAppBean bean) {
        if (TextUtils.isEmpty(bean.appKey)) return;
        // MarketUtil.openRecommendApp picks what to do with the bean. These callbacks only report
        // the chosen action to analytics with a label, or show a toast when there is no network.
        MarketUtil.openRecommendApp(bean, new OpenRecommendAppAdapter() {
            @Override
            public void launchApp(OpenAppBean bean) {
                sendAiolos4ClickApp(bean.clickKey, bean.appKey, "打开");
            }

            @Override
            public void installLocalApp(OpenAppBean bean) {
                sendAiolos4ClickApp(bean.clickKey, bean.appKey, "安装");
            }

            @Override
            public void isNoNetActive(OpenAppBean bean) {
                ToastUtil.toastShort("WiFi未连接，请检查网络设置~");
            }

            @Override
            public void openMarket(OpenAppBean bean) {
                sendAiolos4ClickApp(bean.clickKey, bean.appKey, "跳转渠道");
            }

            @Override
            public void download(OpenAppBean bean) {
                sendAiolos4ClickApp(bean.clickKey, bean.appKey, "下载");
            }
        });
    }

    private static void sendAiolos4ClickApp(String clickKey, String appKey, String operation) {
        // Empty labels are dropped. Each event carries a single entry that maps the app key to the
        // operation and is tracked under the bean's clickKey.
        if (TextUtils.isEmpty(operation)) return;
        Map<String, String> clickApp = new HashMap<>();
        clickApp.put(appKey, operation);
        AiolosAnalytics.get().startTrack(clickKey, clickApp);
    }
}
