/*
 * Stand-in for the game engine (not rebuilt here): keeps what GameCallbackManager sends, in order,
 * and logs it.
 */
package com.jalnoren.engine;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class GameEngine {
    public static final List<String> received = new ArrayList<>();

    public static void receive(String msg) {
        received.add(msg);
        Log.i("GameEngine", "received " + msg);
    }
}
