/*
 * Copies the shared account between the keychain file and the parent-center store: readSDCard
 * pulls it into local storage and writeSDCard pushes it out.
 */
package com.jalnoren.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.jalnoren.app.App;
import com.jalnoren.plugin.account.bean.UserInfoBean;
import com.jalnoren.plugin.parentcenter.e.c;

/** 本公司各应用共享的账号（用户和 token），存在外部存储的共享文件里 */
public class SDCardUtil {
    private static final String KEY_USER = "account_user";
    private static final String KEY_TOKEN = "account_token";

    public static boolean readSDCard() {
        String user = PCKeyChainUtils.INSTANCE.getValues(KEY_USER);
        // An empty or missing user entry returns false and leaves the local store unchanged.
        if (TextUtils.isEmpty(user)) return false;
        c.do__2.do__3(new Gson().fromJson(user, UserInfoBean.class));
        c.do__2.if__3(PCKeyChainUtils.INSTANCE.getValues(KEY_TOKEN));
        return true;
    }

    public static void writeSDCard(UserInfoBean user, String token) {
        PCKeyChainUtils.INSTANCE.setKeyData(KEY_USER, new Gson().toJson(user));
        PCKeyChainUtils.INSTANCE.setKeyData(KEY_TOKEN, token);
        // Records in a static flag that the shared file was written in this process.
        App.writeSDCard = true;
    }
}
