/*
 * Serves as the host app's parent-center plugin. Most queries (phone, reminder paths, login state,
 * baby age) are passed to singleton objects, and the class adds little logic of its own.
 * showParentCenter shows the guide screen or the main screen. It first checks for a double tap,
 * then for storage permission, then runs a one-time account setup. Both screens start with request
 * code 8404, which onActivityResult turns into a game callback. The flag b.do_ is shared across
 * onCreate, onForeground and showParentCenter, and the lifecycle hooks call the same helper
 * objects in a fixed order.
 */
package com.jalnoren.plugin.parentcenter;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.jalnoren.app.App;
import com.jalnoren.base.BasePlugin;
import com.jalnoren.managers.ThreadManager;
import com.jalnoren.plugin.account.bean.BabyInfoBean;
import com.jalnoren.plugin.account.bean.UserInfoBean;
import com.jalnoren.plugin.account.common.AccountHelper;
import com.jalnoren.plugin.parentcenter.bean.ParentCenterBean;
import com.jalnoren.plugin.parentcenter.c.b;
import com.jalnoren.plugin.parentcenter.c.d;
import com.jalnoren.plugin.parentcenter.dialog.ai;
import com.jalnoren.plugin.parentcenter.e.a;
import com.jalnoren.plugin.parentcenter.e.c;
import com.jalnoren.plugin.parentcenter.e.g;
import com.jalnoren.plugin.parentcenter.g.e;
import com.jalnoren.plugin.parentcenter.g.f;
import com.jalnoren.plugin.parentcenter.g.h;
import com.jalnoren.plugin.parentcenter.ui.activity.GuideActivity;
import com.jalnoren.plugin.parentcenter.ui.activity.HomeUpdateBabyInfoDialog;
import com.jalnoren.plugin.parentcenter.ui.activity.HomeUpdateBabyInfoVerticalDialog;
import com.jalnoren.plugin.parentcenter.ui.activity.ParentCenterActivity;
import com.jalnoren.plugins.interfaces.IParentCenter;
import com.jalnoren.plugins.pao.PermissionsdialogPao;
import com.jalnoren.utils.ApkUtil;
import com.jalnoren.utils.GameCallbackManager;
import com.jalnoren.utils.LogUtil;
import com.jalnoren.utils.PCKeyChainUtils;
import com.jalnoren.utils.RxBus;
import com.jalnoren.utils.SDCardUtil;
import com.jalnoren.utils.SpUtil;
import com.jalnoren.utils.UIUtil;
import com.jalnoren.utils.permissionsutils.PermissionUtil;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage;

public class PluginParentCenter extends BasePlugin implements IParentCenter {
    /**
     * Set only on the first showParentCenter call that passes the checks while App.writeSDCard is
     * false. Nothing resets it, so AccountHelper's initData and checkUser run at most once per
     * plugin instance.
     */
    boolean accountInitialized = false;

    @Override
    public void onCreate() {
        h.do_.case_();
        // isOneRunBabyApp is handed to ThreadManager rather than computed inline, so code that
        // reads it right after onCreate may still see the earlier value.
        ThreadManager.getInstance().run(new Runnable() {
            @Override
            public void run() {
                App.get().isOneRunBabyApp = ApkUtil.isRunBabyApp();
            }
        });
        // Seeds b.do_ from the SD card read. onForeground reads the card again only while this is
        // false.
        b.do_ = SDCardUtil.readSDCard();
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // showParentCenter uses 8404 for both GuideActivity and ParentCenterActivity, so returning
        // from either one fires PARENT_CENTER_CALLBACK.
        if (8404 == requestCode) {    // 如果返回的是插件中的家长中心回调标记
            GameCallbackManager.gameCallback("PARENT_CENTER_CALLBACK");
        }
    }

    @Override
    public void onWXRespEventListener(SubscribeMessage.Resp resp) {

    }

    @Override
    public String getUserPhone() {
        // When d.do_.if_() gives null, the caller gets the empty string instead of null.
        String phone = "";
        UserInfoBean userInfoBean = d.do_.if_();
        if (userInfoBean != null) {
            phone = userInfoBean.getPhone();
        }
        return phone;
    }

    @Override
    public void offDevice(String id, String ident, String device_id, String device_name) {
        f.do_.do__6(new ai(App.get().curActivity, id, -1), null);
    }

    @Override
    public void toLogin(String tag) {
        // The tag is passed on unchanged with App's curActivity. payToLogin does the same but
        // calls if__2 in place of do__6.
        d.do_.do__6(App.get().curActivity, tag);
    }

    @Override
    public void payToLogin(String tag) {
        d.do_.if__2(App.get().curActivity, tag);
    }

    @Override
    public void uploadQuantitativeTable() {
    }

    @Override
    public String getEatPath() {
        return com.jalnoren.plugin.parentcenter.c.h.do_.if_();
    }

    @Override
    public String getSiestaPath() {
        return com.jalnoren.plugin.parentcenter.c.h.do_.for_();
    }

    @Override
    public String getSittingPath() {
        return com.jalnoren.plugin.parentcenter.c.h.do_.int_();
    }

    @Override
    public String getBrushPath() {
        return com.jalnoren.plugin.parentcenter.c.h.do_.do__3();
    }

    @Override
    public boolean isLogin() {
        return com.jalnoren.plugin.parentcenter.c.h.do_.byte_();
    }

    @Override
    public boolean needDownLoadZip() {
        return com.jalnoren.plugin.parentcenter.c.h.do_.try_();
    }

    @Override
    public boolean openSittingTip() {
        return com.jalnoren.plugin.parentcenter.c.h.do_.char_();
    }

    @Override
    public boolean openBabyAlarm() {
        return com.jalnoren.plugin.parentcenter.c.h.do_.case_();
    }

    @Override
    public int getBabyAge() {
        return com.jalnoren.plugin.parentcenter.c.f.do_.void_();
    }

    @Override
    public void showParentCenterJson(String json) {
        // Malformed JSON makes Gson throw before any of the launch checks run.
        showParentCenter(new Gson().fromJson(json, ParentCenterBean.class));
    }

    @Override
    public void showParentCenter(String fromKind) {
        // Only fromKind is set. Every other bean field keeps its default.
        ParentCenterBean parentCenterBean = new ParentCenterBean();
        parentCenterBean.setFromKind(fromKind);
        showParentCenter(parentCenterBean);
    }

    public void showParentCenter(ParentCenterBean bean) {
        long curTime = System.currentTimeMillis();
        // 防止短时间内重复点击
        if (ApkUtil.clickLock(curTime)) {
            return;
        }
        // lastTime is stored only after clickLock lets the tap through, so a tap that is rejected
        // does not move the timestamp.
        App.get().lastTime = curTime;
        // Without write permission, the custom SD card dialog is shown and nothing opens. The user
        // has to tap again after granting permission.
        if (!checkWritePermission()) {
            return;
        }
        if (!App.writeSDCard) {
            if (!accountInitialized) {
                accountInitialized = true;
                AccountHelper.INSTANCE.initData();
                AccountHelper.INSTANCE.checkUser();
            }
        }
        // Setting b.do_ to true before the launch means later onForeground calls no longer read
        // the SD card.
        b.do_ = true;
        // If guide_show_v2 is missing, the default "" does not equal "1", so a fresh install goes
        // to GuideActivity. Both branches put the bean under "pcb" and use the same request code
        // and transition.
        if (!"1".equals(SpUtil.getString("guide_show_v2", ""))) {
            Intent intent = new Intent(App.get(), GuideActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("pcb", bean);
            intent.putExtras(bundle);
            App.get().getCurrentAct().startActivityForResult(intent,
                    8404);
            App.get().getCurrentAct().overridePendingTransition(R.anim.fade_in, R.anim.slide_null);
        } else {
            Intent intent = new Intent(App.get(), ParentCenterActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("pcb", bean);
            intent.putExtras(bundle);
            App.get().getCurrentAct().startActivityForResult(intent,
                    8404);
            App.get().getCurrentAct().overridePendingTransition(R.anim.fade_in, R.anim.slide_null);
        }
    }

    @Override
    public String showUpdateBabyInfoDialog() {
        // Returns "1" only when the dialog is scheduled, otherwise "0". The order of checks
        // matters. Missing permission returns before the key is written, so the check runs again
        // on the next call. Once the key is set to "1", any later rejection still blocks the
        // dialog for good.
        String flag = PCKeyChainUtils.INSTANCE.getValues("FIRST_OPEN_UPDATE_BABY_INFO_DIALOG");
        LogUtil.i("showUpdateBabyInfoDialog flag " + flag);
        if ("1".equals(flag)) {
            return "0";
        }
        if (!PermissionUtil.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            return "0";
        }
        PCKeyChainUtils.INSTANCE.setKeyData("FIRST_OPEN_UPDATE_BABY_INFO_DIALOG", "1");
        LogUtil.i("showUpdateBabyInfoDialog ApkUtil.getJalnoRenInstalledAppList().size() " + ApkUtil.getJalnoRenInstalledAppList().size());
        // Any installed app from the list blocks the dialog. For example, a size of 1 returns "0"
        // even though the first-open key was already stored.
        if (ApkUtil.getJalnoRenInstalledAppList().size() != 0) {
            return "0";
        }
        LogUtil.i("showUpdateBabyInfoDialog !PermissionUtil.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) " + !PermissionUtil.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        if (ApkUtil.isDomesticChannelInternationalApp()) {
            return "0";
        }
        BabyInfoBean babyInfo = d.do_.for_();
        LogUtil.i("showUpdateBabyInfoDialog babyInfo!=null " + (babyInfo != null));
        if (babyInfo != null) {
            return "0";
        }
        // The launch is posted to the UI thread, so "1" is returned before the activity really
        // starts. isScreenVertical picks which dialog class opens.
        UIUtil.postTaskSafely(new Runnable() {
            @Override
            public void run() {
                try {
                    if (App.get().isScreenVertical) {
                        UIUtil.startActivityForResult(new Intent(App.get().getCurrentAct(), HomeUpdateBabyInfoVerticalDialog.class));
                    } else {
                        UIUtil.startActivityForResult(new Intent(App.get().getCurrentAct(), HomeUpdateBabyInfoDialog.class));
                    }
                } catch (Exception me) {
                    // 启动失败时通知结束宝宝信息窗口
                    RxBus.get().post("StartWindowsLinksManger", "finish_babyinfo_window");
                }
            }
        });
        return "1";
    }

    @Override
    public void exitGameEvents() {
        // Repeats the a.do__2.try_ and h.do_.goto_ calls from onPause and the h.do_.for__2(true)
        // call from onDestroy.
        a.do__2.try_();
        h.do_.goto_();
        Log.e("123321", "exitGameEvents");
        h.do_.for__2(true);

    }

    @Override
    public void onResume() {
        super.onResume();
        // super.onResume runs first, then e.do_.new_ and a.do__2.new_. onPause calls try_ on these
        // same objects, after its own super call.
        e.do_.new_();
        a.do__2.new_();

        h.do_.else_();
        h.do_.byte_();
    }

    @Override
    public void onPause() {
        super.onPause();
        a.do__2.try_();
        h.do_.goto_();
        e.do_.try_();
    }

    @Override
    public void onDestroy() {
        // The plugin's own calls run before super.onDestroy, so the base teardown comes last.
        Log.e("123321", "onDestroy");
        h.do_.for__2(true);
        e.do_.try_();
        super.onDestroy();
    }

    @Override
    public void onForeground() {
        // The SD card is read again only while the flag is false. Nothing in this class sets it
        // back to false, so once it is true the read stops.
        if (!b.do_) {
            b.do_ = SDCardUtil.readSDCard();
        }
        // isOneRunBabyApp is recomputed on every return to the foreground, the same way as in
        // onCreate.
        ThreadManager.getInstance().run(new Runnable() {
            @Override
            public void run() {
                App.get().isOneRunBabyApp = ApkUtil.isRunBabyApp();
            }
        });
//        应用从后台到前台
        h.do_.byte_();
        // h.do_.byte_ runs on both the foreground and background transitions. After it, this path
        // calls char_ while onBackground calls try_.
        h.do_.char_();
        com.jalnoren.plugin.parentcenter.e.f.do__2.byte_();
        com.jalnoren.plugin.parentcenter.e.f.do__2.int_();
        g.do__2.byte_();
        g.do__2.int_();
    }

    @Override
    public void onBackground() {
//        应用从前台到后台
        h.do_.byte_();
        h.do_.try_();
    }

    @Override
    public void logout() {
        // Logout clears three values on c.do__2 and one on e.f.do__2 by passing null, then writes
        // "0" under VARIABLE_WEEKLY_REPORT_TIP.
        c.do__2.do__3(null);
        c.do__2.do__4(null);
        c.do__2.if__3(null);
        com.jalnoren.plugin.parentcenter.e.f.do__2.do__3(null);
        c.do__2.if_("VARIABLE_WEEKLY_REPORT_TIP", "0");
    }

    /**
     * Besides returning the permission state, this shows the SD card dialog whenever it returns
     * false, so callers should just return and not show a dialog of their own.
     */
    private boolean checkWritePermission() {
        if (!PermissionUtil.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            PermissionsdialogPao.showCustomSDCardDialog();
            return false;
        } else {
            return true;
        }
    }
}
