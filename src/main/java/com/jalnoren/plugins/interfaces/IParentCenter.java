/*
 * Contract the game side uses to reach the parent center. It covers sign-in, logout and device
 * actions, reminder sound paths and switches, baby age, and opening the parent center or the
 * baby-info dialog. App hands out its plugin as this type.
 */
package com.jalnoren.plugins.interfaces;

public interface IParentCenter {
    String getUserPhone();

    void offDevice(String id, String ident, String device_id, String device_name);

    void toLogin(String tag);

    void payToLogin(String tag);

    void uploadQuantitativeTable();

    String getEatPath();

    String getSiestaPath();

    String getSittingPath();

    String getBrushPath();

    boolean isLogin();

    boolean needDownLoadZip();

    boolean openSittingTip();

    boolean openBabyAlarm();

    int getBabyAge();

    void showParentCenterJson(String json);

    void showParentCenter(String fromKind);

    String showUpdateBabyInfoDialog();

    void exitGameEvents();

    void logout();
}
