/*
 * Key-value store behind the parent center, kept in the app's shared preferences. It saves the
 * user and baby info as Gson JSON, the token as a plain string, and other variables by key.
 */
package com.jalnoren.plugin.parentcenter.e;

import com.google.gson.Gson;
import com.jalnoren.plugin.account.bean.BabyInfoBean;
import com.jalnoren.plugin.account.bean.UserInfoBean;
import com.jalnoren.utils.SpUtil;

/** 家长中心的存储；传 null 即清除 */
public class c {
    public static final c do__2 = new c();
    private static final String USER = "pc_user";
    private static final String BABY_INFO = "pc_baby_info";
    private static final String TOKEN = "pc_token";
    private final Gson gson = new Gson();

    public void do__3(UserInfoBean user) {
        // A null string removes the key from SharedPreferences, so later reads see it as absent.
        SpUtil.putString(USER, user == null ? null : gson.toJson(user));
    }

    public void do__4(BabyInfoBean babyInfo) {
        SpUtil.putString(BABY_INFO, babyInfo == null ? null : gson.toJson(babyInfo));
    }

    public void if__3(String token) {
        SpUtil.putString(TOKEN, token);
    }

    public void if_(String key, String value) {
        SpUtil.putString(key, value);
    }

    public UserInfoBean getUser() {
        // Gson returns null for a null string, so a missing entry yields a null user.
        return gson.fromJson(SpUtil.getString(USER, null), UserInfoBean.class);
    }

    public BabyInfoBean getBabyInfo() {
        return gson.fromJson(SpUtil.getString(BABY_INFO, null), BabyInfoBean.class);
    }

    public String getToken() {
        // An absent token reads as the empty string, not null.
        return SpUtil.getString(TOKEN, "");
    }

    public String getVariable(String key, String def) {
        return SpUtil.getString(key, def);
    }
}
