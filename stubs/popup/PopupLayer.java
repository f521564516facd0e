// Stand-in for the popup layer library behind FreeFragment.rewardTipLayer: a dialog with the text.
package popup;

import android.app.AlertDialog;
import android.content.Context;

public class PopupLayer {

    private final AlertDialog dialog;

    public PopupLayer(Context context, String text) {
        dialog = new AlertDialog.Builder(context).setMessage(text).show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
