/*
 * Debounces clicks with one static timestamp shared by every caller, so a click anywhere resets
 * the window for all.
 */
package com.zennolio.gamesdk.statistics.util;

public class Util {
    private static long lastClickTime;

    /**
     * 距上次调用不到interval毫秒时为true
     */
    public static synchronized boolean isFastDoubleClick(long interval) {
        long time = System.currentTimeMillis();
        boolean fast = time - lastClickTime < interval;
        lastClickTime = time;
        return fast;
    }
}
