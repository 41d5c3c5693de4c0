/*
 * Forwards a message string to the game through GameEngine.receive.
 */
package com.jalnoren.utils;

import com.jalnoren.engine.GameEngine;

public class GameCallbackManager {
    public static void gameCallback(String msg) {
        GameEngine.receive(msg);
    }
}
