/*
 * Uses elapsedRealtime, which ignores wall-clock changes; zero marks that no start is recorded.
 */
package com.jalnoren.plugin.parentcenter.g;

import android.os.SystemClock;

/** 记下页面显示的开始时间，暂停或销毁时清掉 */
public class e {
    public static final e do_ = new e();
    private long startTime;

    public void new_() {
        startTime = SystemClock.elapsedRealtime();
    }

    public void try_() {
        startTime = 0;
    }
}
