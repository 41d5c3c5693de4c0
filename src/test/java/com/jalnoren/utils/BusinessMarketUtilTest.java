/*
 * Robolectric tests that drive BusinessMarketUtil's static methods against shadowed package,
 * connectivity, download and log services, then check the intents started, the downloads queued,
 * the dialogs and toasts shown and the tracking events logged. Each test sets App's channel first,
 * because the expected store package and URI depend on it. Each test reads started activities off
 * one queue through opened(), so the asserts must follow the order of the calls. setUp also resets
 * the throttle field, so the first updateLink in each test is not ignored.
 */
package com.jalnoren.utils;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.jalnoren.app.App;
import com.jalnoren.bean.OpenAppBean;
import com.ralbetec.jalnoren.dinosaurII.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;

import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BusinessMarketUtilTest {
    /**
     * Expected in URIs as the caller parameter and the utm_campaign value.
     */
    private static final String PACKAGE = "com.ralbetec.jalnoren.dinosaurII";
    /**
     * JUnit makes a new test instance for each test, so changes to type or adType do not carry
     * into other tests.
     */
    private final OpenAppBean bean = new OpenAppBean("com.x");

    @Before
    public void setUp() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        allowNextUpdateLink();
        bean.clickKey = "click_app";
        bean.downloadUrl = "http://localhost/x.apk";
    }

    /**
     * Writes -1 by reflection into the private static lastTimeOpenLink. The updateLink test shows
     * a call made within 1000 ms of the previous one does nothing, so this lets the next call go
     * through.
     */
    private static void allowNextUpdateLink() throws Exception {
        Field last = BusinessMarketUtil.class.getDeclaredField("lastTimeOpenLink");
        last.setAccessible(true);
        last.setLong(null, -1);
    }

    /**
     * Registering the PackageInfo is what makes the code under test see the package as installed.
     */
    private static void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        shadowOf(App.get().getPackageManager()).installPackage(info);
    }

    /** null: no network */
    private static void network(Integer type) {
        // A null type clears the active network; any other value gives a connected network of that
        // type.
        shadowOf((ConnectivityManager) App.get().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                type == null ? null : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, true));
    }

    /**
     * Each call takes one intent off the started-activity queue and returns null once it is empty,
     * which the assertNull checks rely on.
     */
    private static Intent opened() {
        return shadowOf(App.get()).getNextStartedActivity();
    }

    private static void assertOpened(String uri, String marketPkg) {
        Intent intent = opened();
        assertEquals(uri, intent.getDataString());
        assertEquals(marketPkg, intent.getPackage());
    }

    private static ShadowDownloadManager downloads() {
        return shadowOf((DownloadManager) App.get().getSystemService(Context.DOWNLOAD_SERVICE));
    }

    /**
     * Throws if nothing was logged under the tag, because it reads index size minus one.
     */
    private static String lastEvent() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("AiolosAnalytics");
        return logs.get(logs.size() - 1).msg;
    }

    @Test
    public void giveMePraiseOpensChannelStore() {
        // Each pair is a channel and the store package its intent must target; the last row
        // expects an intent with no package set.
        String[][] channels = {{"A001", "com.baidu.appsearch"}, {"A022", "com.sec.android.app.samsungapps"},
                {"A023_SDK", "com.huawei.appmarket"}, {"A999", null}};
        for (String[] channel : channels) {
            App.get().channel = channel[0];
            // The spaces around the id are expected to be trimmed away in the URI.
            BusinessMarketUtil.giveMePraise(" com.x ");
            assertOpened("market://details?id=com.x", channel[1]);
        }
        BusinessMarketUtil.giveMePraise("");
        assertNull(opened());
    }

    @Test
    public void googleChannelsAddReferrerToPraiseOnly() {
        App.get().channel = "A005";
        install("com.android.vending");
        BusinessMarketUtil.giveMePraise(" com.x");
        // The referrer is expected only from giveMePraise, and there the id keeps its leading
        // space, while openDownloadMarket trims it and adds nothing.
        String referrer = "&referrer=utm_source%3D其他%26utm_medium%3DA005%26utm_campaign%3D" + PACKAGE + "%26utm_term%3D8.58.02.00";
        assertOpened("market://details?id= com.x" + referrer, "com.android.vending");
        BusinessMarketUtil.openDownloadMarket(" com.x");
        assertOpened("market://details?id=com.x", "com.android.vending");
        // With the store removed, the URI stays the same but the intent no longer names a package.
        shadowOf(App.get().getPackageManager()).removePackage("com.android.vending");
        BusinessMarketUtil.giveMePraise(" com.x");
        assertOpened("market://details?id= com.x" + referrer, null);
    }

    @Test
    public void oppoMarketUsesTokenFromConfig() {
        App.get().channel = "A016";
        BusinessMarketUtil.openDownloadMarket("com.x");
        assertOpened("market://details?id=com.x&caller=" + PACKAGE, null);

        App.get().packName = PACKAGE + ".nearme.gamecenter";
        // Only the entry whose appKey equals PACKAGE supplies the token; the second entry is there
        // to be skipped.
        String config = "[{\"appKey\":\"" + PACKAGE + "\",\"token\":\"%s\"},{\"appKey\":\"x\",\"token\":\"t2\"}]";
        SpUtil.putString("oppo_open_app_data", String.format(config, " t1 "));
        BusinessMarketUtil.openOppoMarket("com.x ");
        assertOpened("market://details?id=com.x&ref=&caller=" + PACKAGE + "&token=t1&mx=1", null);
        // An empty token falls back to a plain URI whose caller is packName.
        SpUtil.putString("oppo_open_app_data", String.format(config, ""));
        BusinessMarketUtil.openOppoMarket("com.x");
        assertOpened("market://details?id=com.x&caller=" + PACKAGE + ".nearme.gamecenter", null);
        SpUtil.putString("oppo_open_app_data", "{not json");
        BusinessMarketUtil.openOppoMarket("com.x");
        assertNull(opened());
    }

    @Test
    public void downloadMarketNeedsEnabledStateAndInstalledStore() {
        App.get().channel = "A004";
        // Neither check passes before the store package is installed.
        assertFalse(BusinessMarketUtil.checkXiaoMiMarket() || BusinessMarketUtil.checkDownloadMarket());
        install("com.xiaomi.market");
        assertTrue(BusinessMarketUtil.checkXiaoMiMarket() && BusinessMarketUtil.checkDownloadMarket());
        assertEquals("0", BusinessMarketUtil.getBoxMask());
        SpUtil.putString("download_state", "1");
        assertFalse(BusinessMarketUtil.checkDownloadMarket());

        App.get().channel = "A001";
        install("com.baidu.appsearch");
        // Clears the disabled state set at 132, yet the check is still expected to fail for this
        // channel.
        SpUtil.putString("download_state", null);
        assertFalse(BusinessMarketUtil.checkDownloadMarket());
        network(ConnectivityManager.TYPE_WIFI);
        assertEquals("1", BusinessMarketUtil.getBoxMask());
        network(ConnectivityManager.TYPE_MOBILE);
        assertEquals("0", BusinessMarketUtil.getBoxMask());
    }

    @Test
    public void thirdPartyAppShowsTipBeforeStore() {
        App.get().channel = "A001";
        // Type 2 is expected to show a confirm dialog first and start nothing.
        bean.type = 2;
        BusinessMarketUtil.openMarketOrTip(bean);
        assertNull(opened());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work the click posted to the main looper, so the store intent is started before
        // it is read.
        ShadowLooper.idleMainLooper();
        assertOpened("market://details?id=com.x", "com.baidu.appsearch");
        // With adType set, the store opens straight away, since no click is made.
        bean.adType = "ad";
        BusinessMarketUtil.openMarketOrTip(bean);
        assertOpened("market://details?id=com.x", "com.baidu.appsearch");
    }

    @Test
    public void updateLinkInstallsDownloadsOrOpensStore() throws Exception {
        App.get().channel = "A004";
        // With no network, nothing is started.
        network(null);
        BusinessMarketUtil.updateLink(bean);
        assertNull(opened());
        allowNextUpdateLink();
        network(ConnectivityManager.TYPE_WIFI);
        BusinessMarketUtil.updateLink(bean);
        assertEquals(bean.downloadUrl, shadowOf(downloads().getRequest(0)).getUri().toString());
        install("com.xiaomi.market");
        // Called again right away, so the 1000 ms throttle skips it even though the store is now
        // installed.
        BusinessMarketUtil.updateLink(bean);
        assertNull("within 1000 ms nothing happens", opened());

        allowNextUpdateLink();
        BusinessMarketUtil.updateLink(bean);
        assertOpened("market://details?id=com.x", "com.xiaomi.market");
        allowNextUpdateLink();
        // Once an APK file exists for the package, an install intent with the APK MIME type is
        // expected instead of the store.
        assertTrue(ApkUtil.apkFile("com.x").createNewFile());
        BusinessMarketUtil.updateLink(bean);
        assertEquals("application/vnd.android.package-archive", opened().getType());
    }

    @Test
    public void openAppPicksActionAndTracksIt() throws Exception {
        App.get().channel = "A004";
        network(null);
        // Without a network, only the toast is shown.
        BusinessMarketUtil.openApp(bean);
        assertEquals("WiFi未连接，请检查网络设置~", ShadowToast.getTextOfLatestToast());
        network(ConnectivityManager.TYPE_WIFI);
        BusinessMarketUtil.openApp(bean);
        // The logged label changes as the setup changes: no store, store installed, APK present,
        // then the app itself installed.
        assertEquals("click_app {com.x=下载}", lastEvent());

        install("com.xiaomi.market");
        BusinessMarketUtil.openApp(bean);
        assertEquals("click_app {com.x=跳转渠道}", lastEvent());
        assertTrue(ApkUtil.apkFile("com.x").createNewFile());
        BusinessMarketUtil.openApp(bean);
        assertEquals("click_app {com.x=安装}", lastEvent());
        install("com.x");
        BusinessMarketUtil.openApp(bean);
        assertEquals("click_app {com.x=打开}", lastEvent());
    }
}
