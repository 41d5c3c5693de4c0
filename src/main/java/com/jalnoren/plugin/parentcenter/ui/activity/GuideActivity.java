/*
 * One-screen guide whose start button records that the guide was seen and then moves on to the
 * parent center.
 */
package com.jalnoren.plugin.parentcenter.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.jalnoren.plugin.parentcenter.R;
import com.jalnoren.utils.SpUtil;

public class GuideActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pc_activity_guide);
        findViewById(R.id.pc_guide_start).setOnClickListener(v -> {
            SpUtil.putString("guide_show_v2", "1");
            // Forwarding the result lets the parent center answer whoever started the guide, since
            // the guide finishes right away.
            startActivity(new Intent(this, ParentCenterActivity.class).putExtras(getIntent())
                    .addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
            finish();
        });
    }
}
