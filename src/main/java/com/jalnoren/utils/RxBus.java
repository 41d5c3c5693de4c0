/*
 * Subscribers are kept per tag in subscription order and called synchronously on the posting
 * thread.
 */
package com.jalnoren.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/** 进程内的小事件总线：post 交给订阅了该 tag 的接收者 */
public class RxBus {
    private static final RxBus INSTANCE = new RxBus();
    private final Map<String, List<Consumer<Object>>> subscribers = new HashMap<>();

    public static RxBus get() {
        return INSTANCE;
    }

    public void subscribe(String tag, Consumer<Object> receiver) {
        // A receiver subscribed twice is called twice for each post.
        subscribers.computeIfAbsent(tag, k -> new ArrayList<>()).add(receiver);
    }

    public void post(String tag, Object event) {
        // A post to a tag with no subscribers reaches nothing.
        for (Consumer<Object> receiver : subscribers.getOrDefault(tag, Collections.emptyList())) {
            receiver.accept(event);
        }
    }
}
