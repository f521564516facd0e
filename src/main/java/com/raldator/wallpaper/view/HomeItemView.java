/*
 * Home list entry whose background, title and description come from XML attributes. Tapping
 * anywhere on it opens RankingActivity with the displayed title as the "title" extra.
 */
package com.raldator.wallpaper.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raldator.wallpaper.RankingActivity;
import com.raldator.wallpaper.base.BaseActivity;
import com.ild.uq4i.y3uyq.R;

public class HomeItemView extends LinearLayout {

    public RelativeLayout mainLayout;
    public TextView titleView;
    public TextView descView;
    public HomeItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_home_item, this);
        this.mainLayout = findViewById(R.id.rtl_main);
        this.titleView = findViewById(R.id.tv_home_item_title);
        this.descView = findViewById(R.id.tv_home_item_desc);

        applyAttributes(context, attrs);

        // The title is read at click time, so text changed after inflation is what gets passed on.
        setOnClickListener(view -> {
            //防止快速点击
            if (BaseActivity.isFastClick()) {
                return;
            }
            Intent intent = new Intent(context, RankingActivity.class);
            intent.putExtra("title", this.titleView.getText().toString());
            context.startActivity(intent);
        });
    }

    public final void applyAttributes(Context context, AttributeSet attrs){
        TypedArray array = context.obtainStyledAttributes(attrs, com.raldator.wallpaper.R.styleable.HomeItemView);
        // Falls back to icon_home_item_first when no background attribute is set; raw indices 1, 2
        // and 0 must match the styleable's attribute order.
        this.mainLayout.setBackgroundResource(array.getResourceId(1, R.mipmap.icon_home_item_first));
        this.titleView.setText(array.getString(2));
        this.descView.setText(array.getString(0));
        // Recycled after all reads; the array must not be used after this.
        array.recycle();
    }

}
