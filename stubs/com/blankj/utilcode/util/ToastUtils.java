// Stand-in for the utility library's obfuscated toasts: c shows a short one, d a long one.
package com.blankj.utilcode.util;

import android.app.ActivityThread;
import android.widget.Toast;

public class ToastUtils {

    public static void c(String text) {
        Toast.makeText(ActivityThread.currentApplication(), text, Toast.LENGTH_SHORT).show();
    }

    public static void d(String text) {
        Toast.makeText(ActivityThread.currentApplication(), text, Toast.LENGTH_LONG).show();
    }
}
