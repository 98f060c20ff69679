/*
 * A process-wide instance separate from the library's own default, so subscribers must register on
 * this getDefault to receive the SDK's events.
 */
package com.zennolio.mobile.eventbus.event;

/**
 * SDK的事件总线，游戏用getDefault().register(...)接收BindPhoneEvent和AccountChangeEvent
 */
public class EventBus extends org.greenrobot.eventbus.EventBus {
    private static final EventBus defaultInstance = new EventBus();

    public static EventBus getDefault() {
        return defaultInstance;
    }
}
