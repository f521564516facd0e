// Stand-in for the popup layer library behind FreeFragment.rewardTipLayer: a dialog with the text;
// a() dismisses it, b() tells whether it shows.
package popup;

import android.app.AlertDialog;
import android.content.Context;

public class PopupLayer {

    private final AlertDialog dialog;

    public PopupLayer(Context context, String text) {
        dialog = new AlertDialog.Builder(context).setMessage(text).show();
    }

    public void a() {
        dialog.dismiss();
    }

    public boolean b() {
        return dialog.isShowing();
    }
}
