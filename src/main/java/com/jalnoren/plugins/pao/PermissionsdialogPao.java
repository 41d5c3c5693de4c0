/*
 * Explains the storage need in a dialog on the current activity. Confirming makes that activity
 * request WRITE_EXTERNAL_STORAGE with code 1002, so the answer arrives in that activity's
 * onRequestPermissionsResult.
 */
package com.jalnoren.plugins.pao;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;

import com.jalnoren.app.App;

public class PermissionsdialogPao {
    public static final int REQUEST_CODE = 1002;

    public static void showCustomSDCardDialog() {
        Activity activity = App.get().getCurrentAct();
        new AlertDialog.Builder(activity)
                .setMessage("家长中心需要存储权限来保存宝宝的信息，请允许")
                .setPositiveButton("去允许", (dialog, which) -> activity.requestPermissions(
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE))
                .show();
    }
}
