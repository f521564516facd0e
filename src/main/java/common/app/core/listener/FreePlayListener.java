/*
 * Passes AudioPlayer's ringtone-set event to a FreePlayView, which then clears its bell icon;
 * AudioPlayer calls it on the UI thread.
 */
package common.app.core.listener;

import com.raldator.wallpaper.view.FreePlayView;

public class FreePlayListener {

    public final FreePlayView view;

    public FreePlayListener(FreePlayView view) {
        this.view = view;
    }

    public void onRingtoneSet() {
        view.clearBellIcon();
    }
}
