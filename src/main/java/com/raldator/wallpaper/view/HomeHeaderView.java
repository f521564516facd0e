/*
 * Home header showing VIP state. A description text, when tapped with a network present, opens a
 * dialog whose callback hides that text. refreshVipInfo shows a bottom section with an end time
 * for VIP users and hides it otherwise.
 */
package com.raldator.wallpaper.view;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.raldator.wallpaper.app.app;
import com.raldator.wallpaper.base.BaseActivity;
import com.blankj.utilcode.util.ToastUtils;
import com.ild.uq4i.y3uyq.R;

import common.app.core.util.DialogUtil;
import f.b.a.a.t;

public class HomeHeaderView extends ConstraintLayout {

    public TextView descView;
    public TextView endTimeView;
    public ConstraintLayout vipBottomLayout;
    public HomeHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_home_header, this);
        this.vipBottomLayout = findViewById(R.id.cl_vip_bottom);
        this.descView = findViewById(R.id.tv_desc_vip);
        this.endTimeView = findViewById(R.id.tv_vip_end_time);
        this.descView.setOnClickListener(view -> {
            // With no network a toast is shown and no dialog opens.
            if (!isNetworkAvailable(context)) {
                ToastUtils.showLong("网络连接异常！");
                return;
            }
            DialogUtil.showDialog((BaseActivity) context, 0, () -> {
                // The description hides only from the dialog callback, not when it is tapped.
                descView.setVisibility(GONE);
            });
        });
    }

    /**
     * @Description 检查网络是否可用
     * @param context 上下文
     */
    public boolean isNetworkAvailable(Context context) {
        // Returns false for a null context or when there is no active network; otherwise it
        // returns whether the active network is available.
        if (context != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null) {
                return networkInfo.isAvailable();
            }
        }
        return false;
    }

    /**
     * Callers must invoke this after VIP state changes, since the view does not refresh this
     * section by itself.
     */
    public void refreshVipInfo() {
        if (app.isVip()) {
            this.vipBottomLayout.setVisibility(VISIBLE);
            // The result of t.a().a("vipEndTime") fills the format argument of the vip_end_time
            // string.
            this.endTimeView.setText(getResources().getString(R.string.vip_end_time, t.a().a("vipEndTime")));
        } else {
            this.vipBottomLayout.setVisibility(GONE);
        }
    }
}
