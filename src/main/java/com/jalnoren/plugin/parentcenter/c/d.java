/*
 * Account access for the parent center. The getters read the user and baby info from the store in
 * package e, and do__6 runs a sign-in. if__2 sends the tag straight to the game when a user is
 * already stored, and otherwise signs in first.
 */
package com.jalnoren.plugin.parentcenter.c;

import android.app.Activity;

import com.jalnoren.plugin.account.bean.BabyInfoBean;
import com.jalnoren.plugin.account.bean.UserInfoBean;
import com.jalnoren.plugin.parentcenter.e.c;
import com.jalnoren.server.AccountServer;
import com.jalnoren.utils.GameCallbackManager;
import com.jalnoren.utils.SDCardUtil;

public class d {
    public static final d do_ = new d();

    public UserInfoBean if_() {
        return c.do__2.getUser();
    }

    public BabyInfoBean for_() {
        return c.do__2.getBabyInfo();
    }

    /** 登录：保存用户和 token，写入共享账号，再把 tag 发给游戏 */
    public void do__6(Activity activity, String tag) {
        // Nothing is stored and the game gets no tag until AccountServer invokes this callback.
        AccountServer.signIn(activity, (user, token) -> {
            c.do__2.do__3(user);
            c.do__2.if__3(token);
            SDCardUtil.writeSDCard(user, token);
            GameCallbackManager.gameCallback(tag);
        });
    }

    public void if__2(Activity activity, String tag) {
        if (if_() != null) {
            GameCallbackManager.gameCallback(tag);
        } else {
            do__6(activity, tag);
        }
    }
}
