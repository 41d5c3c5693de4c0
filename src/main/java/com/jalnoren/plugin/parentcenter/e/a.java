/*
 * Its only state is a private flag that new_ sets and try_ clears.
 */
package com.jalnoren.plugin.parentcenter.e;

/** 页面显示时开始、暂停时停止 */
public class a {
    public static final a do__2 = new a();
    private boolean started;

    public void new_() {
        started = true;
    }

    public void try_() {
        started = false;
    }
}
