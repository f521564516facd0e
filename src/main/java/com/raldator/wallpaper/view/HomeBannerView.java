/*
 * Clickable banner whose title and description come from XML attributes. The title also picks a
 * cover image from a remote collection folder. On click it opens ImageListActivity for that
 * collection, with a tracking code chosen from the title.
 */
package com.raldator.wallpaper.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.raldator.wallpaper.ImageListActivity;
import com.raldator.wallpaper.base.BaseActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ild.uq4i.y3uyq.R;

import common.app.core.util.RadiusTransformation;

public class HomeBannerView extends ConstraintLayout {

    private static final String STATIC_FOLDER = "https://cdn.example/新壁纸大全精选/";

    public ImageView icon;
    public TextView titleView;
    public TextView descView;

    public HomeBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_home_banner, this);
        this.icon = findViewById(R.id.iv_home_new_icon);
        this.titleView = findViewById(R.id.tv_home_new_title);
        this.descView = findViewById(R.id.tv_home_new_desc);

        applyAttributes(context, attrs);

        // The title is read at click time, so a later setText on titleView changes which
        // collection opens.
        setOnClickListener(view -> {
            //防止快速点击
            if (BaseActivity.isFastClick()) {
                return;
            }
            Intent intent = new Intent(context, ImageListActivity.class);
            intent.putExtra("title", this.titleView.getText().toString());
            intent.putExtra("addr","合集/");
            String mta = "005";
            // Titles not listed here keep the default "005".
            switch (this.titleView.getText().toString()) {
                case "美女·高清大图":
                    mta = "005";
                    break;
                case "来杯浪漫Mojito":
                    mta = "006";
                    break;
                case "透明主题":
                    mta = "007";
                    break;
                case "宝藏插画师":
                    mta = "008";
                    break;
            }
            intent.putExtra("mta",mta);
            context.startActivity(intent);
        });
    }

    public final void applyAttributes(Context context, AttributeSet attrs){
        // Values are read by raw styleable index rather than named constants, so these indices
        // must match the styleable's attribute order.
        TypedArray array = context.obtainStyledAttributes(attrs, com.raldator.wallpaper.R.styleable.HomeBannerView);
        this.titleView.setText(array.getString(1));
        this.descView.setText(array.getString(0));
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new RadiusTransformation(8));
        // The cover URL is the base folder, then "合集/", then the title, then "/1.jpg", so the
        // title attribute must match the remote folder name exactly; the image is center-cropped,
        // rounded with RadiusTransformation(8) and cached on disk.
        Glide.with(context)
                .load(STATIC_FOLDER + "合集/" + this.titleView.getText().toString() + "/1.jpg")
                .apply(requestOptions)
                .into(icon);
        // Recycled after the last read; the array must not be used after this.
        array.recycle();
    }

}
