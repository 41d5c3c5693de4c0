/*
 * Sends ad log lines to LogUtil.i with an adLog prefix.
 */
package com.jalnoren.plugins.pao;

import com.jalnoren.utils.LogUtil;

public class LogPao {
    public static void addAdLog(String msg) {
        LogUtil.i("adLog " + msg);
    }
}
