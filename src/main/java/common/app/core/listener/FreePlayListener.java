package common.app.core.listener;

import com.raldator.wallpaper.view.FreePlayView;

/** Told by AudioPlayer once a ringtone is set. */
public class FreePlayListener {

    private final FreePlayView view;

    public FreePlayListener(FreePlayView view) {
        this.view = view;
    }

    public void onRingtoneSet() {
        view.clearBellIcon();
    }
}
