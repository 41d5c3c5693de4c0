/*
 * Third-party download tip: isShow accepts only type 2, and show builds a dialog on the current
 * activity whose confirm button opens the download market for appKey.
 */
package com.jalnoren.plugins.pao;

import android.app.AlertDialog;

import com.jalnoren.app.App;
import com.jalnoren.utils.BusinessMarketUtil;

public class MarketTipPao {
    public static final MarketTipPao INSTANCE = new MarketTipPao();

    public boolean isShow(int type) {
        return type == 2;
    }

    public void show(String appKey, String appName, int type) {
        new AlertDialog.Builder(App.get().getCurrentAct())
                .setMessage("即将前往应用市场下载第三方应用「" + appName + "」")
                .setPositiveButton("去下载", (dialog, which) -> BusinessMarketUtil.openDownloadMarket(appKey))
                .setNegativeButton("取消", null)
                .show();
    }
}
