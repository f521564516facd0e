// Stand-in for the reward-video ad service: an ad loads at once and rewards at once.
package ads;

import android.app.Activity;

public class RewardAd {

    public static void load(Runnable onLoaded) {
        onLoaded.run();
    }

    public static void show(Activity activity, Runnable onRewarded) {
        onRewarded.run();
    }
}
