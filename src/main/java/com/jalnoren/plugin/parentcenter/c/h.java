/*
 * Builds the paths of the four reminder sounds inside the app's external reminder folder, checks
 * whether any one is missing, and reads the login state and two reminder switches.
 */
package com.jalnoren.plugin.parentcenter.c;

import com.jalnoren.app.App;
import com.jalnoren.plugin.parentcenter.e.c;

import java.io.File;

/** 提醒用的音频和开关 */
public class h {
    public static final h do_ = new h();

    private String path(String name) {
        return new File(App.get().getExternalFilesDir("reminder"), name).getAbsolutePath();
    }

    public String if_() {
        return path("eat.mp3");
    }

    public String for_() {
        return path("siesta.mp3");
    }

    public String int_() {
        return path("sitting.mp3");
    }

    public String do__3() {
        return path("brush.mp3");
    }

    /** 有音频缺失时需要下载 */
    public boolean try_() {
        // Checks eat, siesta, sitting and then brush, and stops at the first file that does not
        // exist.
        for (String path : new String[]{if_(), for_(), int_(), do__3()}) {
            if (!new File(path).exists()) return true;
        }
        return false;
    }

    public boolean byte_() {
        return d.do_.if_() != null;
    }

    public boolean char_() {
        // An unset switch reads as 1 and so is on; any stored value other than 1 turns it off.
        return "1".equals(c.do__2.getVariable("VARIABLE_SITTING_TIP", "1"));
    }

    public boolean case_() {
        return "1".equals(c.do__2.getVariable("VARIABLE_BABY_ALARM", "1"));
    }
}
