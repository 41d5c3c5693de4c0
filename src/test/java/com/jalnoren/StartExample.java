/*
 * Starts the game activity in Robolectric, grants storage permission and opens the parent center
 * from the game. It then prints the class started for a result, returns a canceled result and
 * prints what the game engine received.
 */
package com.jalnoren;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.jalnoren.app.App;
import com.jalnoren.engine.GameEngine;
import com.ralbetec.jalnoren.dinosaurII.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The README's start command runs this; it is not a test. */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    @Test
    public void start() {
        MainActivity game = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(App.get()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        App.get().getParentCenter().showParentCenter("game");
        Intent opened = shadowOf(game).getNextStartedActivityForResult().intent;
        System.out.println("parent center opened: " + opened.getComponent().getClassName());
        // Delivering the result through the game activity runs MainActivity.onActivityResult,
        // which passes it to the plugin.
        shadowOf(game).receiveResult(opened, Activity.RESULT_CANCELED, null);
        System.out.println("the game received: " + GameEngine.received);
    }
}
