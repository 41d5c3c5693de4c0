/*
 * Keeps two flags: case_ and for__2(false) set created while for__2(true) clears it, and char_
 * sets foreground while try_ clears it. else_, byte_ and goto_ do nothing.
 */
package com.jalnoren.plugin.parentcenter.g;

/** 插件创建到销毁、前台到后台之间调用 */
public class h {
    public static final h do_ = new h();
    private boolean created;
    private boolean foreground;

    public void case_() {
        created = true;
    }

    public void else_() {
    }

    public void byte_() {
    }

    public void char_() {
        foreground = true;
    }

    public void try_() {
        foreground = false;
    }

    public void goto_() {
    }

    public void for__2(boolean release) {
        created = !release;
    }
}
