/*
 * Account checks against the parent-center store. initData restores the shared-file account only
 * when no local user exists. checkUser clears the stored user and token when AccountServer rejects
 * the stored token, which reads as empty if none was saved.
 */
package com.jalnoren.plugin.account.common;

import com.jalnoren.plugin.parentcenter.e.c;
import com.jalnoren.server.AccountServer;
import com.jalnoren.utils.SDCardUtil;

public class AccountHelper {
    public static final AccountHelper INSTANCE = new AccountHelper();

    public void initData() {
        if (c.do__2.getUser() == null) SDCardUtil.readSDCard();
    }

    public void checkUser() {
        if (!AccountServer.isTokenValid(c.do__2.getToken())) {
            c.do__2.do__3(null);
            c.do__2.if__3(null);
        }
    }
}
