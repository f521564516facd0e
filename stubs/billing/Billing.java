// Stand-in for the billing service: every order stays unpaid.
package billing;

import android.app.Activity;

public class Billing {

    /** Asks for an order from source; true once it is paid. */
    public static boolean pay(Activity activity, String source) {
        return false;
    }
}
