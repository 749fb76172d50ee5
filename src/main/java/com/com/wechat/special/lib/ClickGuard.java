/*
 * Rejects rapid repeated clicks by comparing the current time with one static timestamp of the
 * previous click, which reset() clears to 0. It also holds a static decode helper that reverses a
 * two-key character XOR.
 */
package com.com.wechat.special.lib;

/**
 * 点击防抖工具：基于最近点击时间限制过于频繁的点击事件。
 */
public class ClickGuard {

    public static String decode(Object encoded) {
        String str = (String) encoded;
        int length = str.length();
        char[] decoded = new char[length];
        int i = length - 1;
        while (i >= 0) {
            // Walks from the last character toward the first, alternating keys: for a length-3
            // string, index 2 uses 0xD, index 1 uses 0x69 and index 0 uses 0xD again.
            decoded[i] = (char) (str.charAt(i) ^ 0xD);
            // Stops after index 0 is written, so odd lengths never step to index -1.
            if (i == 0) break;
            i--;
            decoded[i] = (char) (str.charAt(i) ^ 0x69);
            i--;
        }
        return new String(decoded);
    }

    // 上次点击时间
    private static long lastClickTime;

    // 点击之间允许的最小间隔（毫秒）
    private static final int CLICK_INTERVAL_MS = 500;

    /**
     * 重置最近一次点击时间为 0。
     */
    public static void reset() {
        lastClickTime = 0;
    }

    /**
     * 判断是否为快速重复点击。
     *
     * @return true 表示与上一次点击间隔不超过 CLICK_INTERVAL_MS，false 表示可以执行正常逻辑。
     */
    public static synchronized boolean isDoubleClick() {
        long now = System.currentTimeMillis();
        // Every call stores now, even when it returns true. With last=1000 and now=1400, 400 ≤ 500
        // gives true and last becomes 1400, so a burst of clicks each under 500 ms apart keeps
        // being rejected. After reset(), the first call returns false.
        boolean isDouble = now - lastClickTime <= CLICK_INTERVAL_MS;
        lastClickTime = now;
        return isDouble;
    }
}
