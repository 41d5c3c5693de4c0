/*
 * Parent-center screen that shows the stored user's phone, or a not-signed-in label, with a close
 * button that finishes it.
 */
package com.jalnoren.plugin.parentcenter.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.jalnoren.plugin.account.bean.UserInfoBean;
import com.jalnoren.plugin.parentcenter.R;
import com.jalnoren.plugin.parentcenter.c.d;

public class ParentCenterActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pc_activity_parent_center);
        // Read once in onCreate, so a sign-in made while the screen is open shows only after it is
        // recreated.
        UserInfoBean user = d.do_.if_();
        ((TextView) findViewById(R.id.pc_phone)).setText(user == null ? "未登录" : user.getPhone());
        findViewById(R.id.pc_close).setOnClickListener(v -> finish());
    }
}
