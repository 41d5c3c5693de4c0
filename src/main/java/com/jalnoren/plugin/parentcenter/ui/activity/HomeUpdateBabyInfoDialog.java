/*
 * Activity shown as the baby-info dialog. Saving stores the picked birthday through the store in
 * package e, posts finish_babyinfo_window on the StartWindowsLinksManger tag, and then closes.
 * Subclasses change only the layout, through layoutId.
 */
package com.jalnoren.plugin.parentcenter.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.DatePicker;

import com.jalnoren.plugin.account.bean.BabyInfoBean;
import com.jalnoren.plugin.parentcenter.R;
import com.jalnoren.plugin.parentcenter.e.c;
import com.jalnoren.utils.RxBus;

import java.time.LocalDate;

public class HomeUpdateBabyInfoDialog extends Activity {
    protected int layoutId() {
        return R.layout.pc_dialog_baby_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId());
        DatePicker birthday = findViewById(R.id.pc_baby_birthday);
        findViewById(R.id.pc_baby_save).setOnClickListener(v -> {
            BabyInfoBean babyInfo = new BabyInfoBean();
            // DatePicker months start at 0, so picker month 4 is saved as ISO month 05.
            babyInfo.birthday = LocalDate.of(birthday.getYear(), birthday.getMonth() + 1, birthday.getDayOfMonth()).toString();
            c.do__2.do__4(babyInfo);
            RxBus.get().post("StartWindowsLinksManger", "finish_babyinfo_window");
            finish();
        });
    }
}
