/*
 * Baby record whose birthday must parse with LocalDate.parse.
 */
package com.jalnoren.plugin.account.bean;

public class BabyInfoBean {
    /** yyyy-MM-dd */
    public String birthday;
}
