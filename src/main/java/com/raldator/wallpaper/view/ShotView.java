/*
 * Fixed layout whose background image setData picks from a small type code.
 */
package com.raldator.wallpaper.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ild.uq4i.y3uyq.R;

public class ShotView extends ConstraintLayout {

    public RelativeLayout mainLayout;

    public ShotView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_shot, this);
        this.mainLayout = findViewById(R.id.rtl_main);
    }

    /**
     * Codes 0, 1 and 2 each select a background; any other value leaves the current background
     * unchanged, which for a fresh view is whatever the inflated layout set.
     */
    public void setData(int type) {
        switch (type){
            case 0:
                this.mainLayout.setBackgroundResource(R.mipmap.background_shot);
                break;
            case 1:
                this.mainLayout.setBackgroundResource(R.mipmap.background_line_splicing);
                break;
            case 2:
                this.mainLayout.setBackgroundResource(R.mipmap.background_image_splitter);
                break;
            default:
                break;
        }

    }

}
