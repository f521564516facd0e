// Stand-in for the utility library's toasts, shown as plain Android toasts.
package com.blankj.utilcode.util;

import android.app.ActivityThread;
import android.widget.Toast;

public class ToastUtils {

    /**
     * This shows the toast on the calling thread, whereas the utility library's ToastUtils hands
     * it to the main thread itself.
     */
    public static void showShort(String text) {
        Toast.makeText(ActivityThread.currentApplication(), text, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(String text) {
        Toast.makeText(ActivityThread.currentApplication(), text, Toast.LENGTH_LONG).show();
    }
}
