/*
 * Two entry points, byte_ and int_, both with empty bodies.
 */
package com.jalnoren.plugin.parentcenter.e;

/** 回到前台时调用，没有要保存的状态 */
public class g {
    public static final g do__2 = new g();

    public void byte_() {
    }

    public void int_() {
    }
}
