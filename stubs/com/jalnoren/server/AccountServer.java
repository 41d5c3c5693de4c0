/*
 * Stand-in for the account server, which can't be had here: sign-in asks for a phone number and
 * gives a new token; a token is valid when not empty; devices taken offline are recorded.
 */
package com.jalnoren.server;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;

import com.jalnoren.plugin.account.bean.UserInfoBean;
import com.jalnoren.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class AccountServer {
    public static final List<String> offlineDevices = new ArrayList<>();

    public interface SignInListener {
        void onSignedIn(UserInfoBean user, String token);
    }

    public static void signIn(Activity activity, SignInListener listener) {
        EditText phone = new EditText(activity);
        phone.setInputType(InputType.TYPE_CLASS_PHONE);
        new AlertDialog.Builder(activity)
                .setTitle("请输入手机号")
                .setView(phone)
                .setPositiveButton("登录", (dialog, which) -> {
                    if (TextUtils.isEmpty(phone.getText())) {
                        ToastUtil.toastShort("手机号不能为空");
                        return;
                    }
                    UserInfoBean user = new UserInfoBean();
                    user.phone = phone.getText().toString();
                    listener.onSignedIn(user, UUID.randomUUID().toString());
                })
                .show();
    }

    public static boolean isTokenValid(String token) {
        return !TextUtils.isEmpty(token);
    }

    public static void offDevice(String id) {
        offlineDevices.add(id);
    }
}
