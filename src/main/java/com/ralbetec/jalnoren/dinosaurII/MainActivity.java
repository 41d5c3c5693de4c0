/*
 * Plugin hooks run after the framework's own onResume, onPause and onActivityResult, but before
 * super.onDestroy, so the plugin still sees a live activity when it cleans up. Results for every
 * request code are forwarded.
 */
package com.ralbetec.jalnoren.dinosaurII;

import android.app.Activity;
import android.content.Intent;

import com.jalnoren.app.App;

/** 游戏的界面属于游戏引擎（不在此重建）；这里只把生命周期和返回结果交给家长中心插件。 */
public class MainActivity extends Activity {
    @Override
    protected void onResume() {
        super.onResume();
        App.get().getPlugin().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        App.get().getPlugin().onPause();
    }

    @Override
    protected void onDestroy() {
        App.get().getPlugin().onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        App.get().getPlugin().onActivityResult(requestCode, resultCode, data);
    }
}
