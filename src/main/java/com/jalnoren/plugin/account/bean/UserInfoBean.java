/*
 * Signed-in user record, stored as JSON; only the phone is kept.
 */
package com.jalnoren.plugin.account.bean;

public class UserInfoBean {
    public String phone;

    public String getPhone() {
        return phone;
    }
}
