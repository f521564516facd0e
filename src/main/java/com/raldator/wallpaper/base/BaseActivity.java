/*
 * Base for the app's screens: it shows an optional "title" intent extra as the window title, and
 * it keeps one click debounce shared by every activity through static state.
 */
package com.raldator.wallpaper.base;

import android.app.Activity;
import android.os.Bundle;
import android.os.SystemClock;

public class BaseActivity extends Activity {

    private static final long FAST_CLICK_DELAY = 500;
    /**
     * This starts one delay below zero, so the first isFastClick call is never rejected, even when
     * uptime is 0; tests reset it in the same way.
     */
    public static long lastClickTime = -FAST_CLICK_DELAY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("title");
        if (title != null) {
            setTitle(title);
        }
    }

    public static boolean isFastClick() {
        long now = SystemClock.uptimeMillis();
        // Example: a tap at 1200 ms after one accepted at 1000 ms gives 200 < 500 and is rejected.
        // lastClickTime stays 1000, so rejected taps never extend the window.
        if (now - lastClickTime < FAST_CLICK_DELAY) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
