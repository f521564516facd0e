// Stand-in for the billing service: every order stays unpaid.
package billing;

import android.app.Activity;

public class Billing {

    public static boolean pay(Activity activity, String source) {
        return false;
    }
}
