// Stand-in for the obfuscated preferences store: strings kept in the app's SharedPreferences.
package f.b.a.a;

import android.app.ActivityThread;

public class t {

    public static t a() {
        return new t();
    }

    public String a(String key) {
        return ActivityThread.currentApplication().getSharedPreferences("app", 0).getString(key, "");
    }
}
