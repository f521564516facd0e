/*
 * Counts the user as VIP whenever t.a().a("vipEndTime") gives any non-empty string.
 */
package com.raldator.wallpaper.app;

import android.app.Application;

import f.b.a.a.t;

public class app extends Application {

    public static boolean isVip() {
        return !t.a().a("vipEndTime").isEmpty();
    }
}
