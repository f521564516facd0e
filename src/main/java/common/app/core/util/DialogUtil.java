/*
 * Builds the app's two confirmation dialogs. One offers a reward video and runs the caller's
 * callback when the ad reports its reward; the other offers VIP through Billing.pay. Cancel only
 * closes either dialog.
 */
package common.app.core.util;

import android.app.AlertDialog;

import com.blankj.utilcode.util.ToastUtils;
import com.raldator.wallpaper.base.BaseActivity;

import ads.RewardAd;
import billing.Billing;

public class DialogUtil {

    public static void showDialog(BaseActivity activity, int type, RewardCallback callback) {
        new AlertDialog.Builder(activity)
                .setMessage(type == 4 ? "看视频免费下载铃声" : "看视频支持我们")
                .setPositiveButton("看视频", (dialog, which) -> RewardAd.show(activity, callback::onRewardSuccessShow))
                .setNegativeButton("取消", null)
                .show();
    }

    public static void showVipDialog(BaseActivity activity, String mta) {
        new AlertDialog.Builder(activity)
                .setMessage("开通VIP畅听全部铃声")
                .setPositiveButton("开通", (dialog, which) -> {
                    // A false result from Billing.pay counts as unpaid and only shows a toast;
                    // nothing else changes.
                    if (!Billing.pay(activity, mta)) {
                        ToastUtils.showShort("未支付，VIP未开通");
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
