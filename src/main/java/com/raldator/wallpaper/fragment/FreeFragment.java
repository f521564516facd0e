/*
 * Shows a reward tip popup with the given text, then starts loading a reward ad. When the ad
 * reports it has loaded, the shared static rewardReady flag is set.
 */
package com.raldator.wallpaper.fragment;

import android.content.Context;

import ads.RewardAd;
import popup.PopupLayer;

public class FreeFragment {

    public static PopupLayer rewardTipLayer;
    public static boolean rewardReady;

    public static void showRewardTip(Context context, String text) {
        rewardTipLayer = new PopupLayer(context, text);
        RewardAd.load(() -> rewardReady = true);
    }
}
