/*
 * byte_ and int_ have empty bodies; do__3 only overwrites the one private field, which no method
 * here reads back.
 */
package com.jalnoren.plugin.parentcenter.e;

/** 回到前台时调用；保存 do__3 设置、退出登录时清掉的值 */
public class f {
    public static final f do__2 = new f();
    private String value;

    public void byte_() {
    }

    public void int_() {
    }

    public void do__3(String value) {
        this.value = value;
    }
}
