/*
 * Confirmation dialog for taking a device offline: the positive button sends id to
 * AccountServer.offDevice and the negative button dismisses.
 */
package com.jalnoren.plugin.parentcenter.dialog;

import android.app.Activity;
import android.app.AlertDialog;

import com.jalnoren.server.AccountServer;

public class ai extends AlertDialog {
    public ai(Activity activity, String id, int position) {
        super(activity);
        setMessage("确定让这台设备下线吗？");
        setButton(BUTTON_POSITIVE, "下线", (dialog, which) -> AccountServer.offDevice(id));
        setButton(BUTTON_NEGATIVE, "取消", (dialog, which) -> dismiss());
    }
}
