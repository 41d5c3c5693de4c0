/*
 * One background thread runs every submitted task in submission order, so a task queued last runs
 * after all earlier ones; the tests rely on this.
 */
package com.jalnoren.managers;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadManager {
    private static final ThreadManager INSTANCE = new ThreadManager();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static ThreadManager getInstance() {
        return INSTANCE;
    }

    public void run(Runnable task) {
        executor.execute(task);
    }
}
