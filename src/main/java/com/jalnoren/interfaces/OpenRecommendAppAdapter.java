/*
 * Callbacks that MarketUtil.openRecommendApp uses to report which single branch it took for the
 * given app.
 */
package com.jalnoren.interfaces;

import com.jalnoren.bean.OpenAppBean;

public interface OpenRecommendAppAdapter {
    void launchApp(OpenAppBean bean);

    void installLocalApp(OpenAppBean bean);

    void isNoNetActive(OpenAppBean bean);

    void openMarket(OpenAppBean bean);

    void download(OpenAppBean bean);
}
