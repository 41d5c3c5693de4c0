/*
 * Singleton that reads the stored oppo_open_app_data preference, which returns the empty string
 * when it was never written.
 */
package com.jalnoren.managers;

import com.jalnoren.utils.SpUtil;

public class BaseServiceManager {
    private static final BaseServiceManager INSTANCE = new BaseServiceManager();

    public static BaseServiceManager get() {
        return INSTANCE;
    }

    public String getOppoOpenAppData() {
        return SpUtil.getString("oppo_open_app_data", "");
    }
}
