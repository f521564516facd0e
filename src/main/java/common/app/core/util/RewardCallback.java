/*
 * Callback that DialogUtil.showDialog runs once a reward video reports its reward.
 */
package common.app.core.util;

public interface RewardCallback {

    void onRewardSuccessShow();
}
