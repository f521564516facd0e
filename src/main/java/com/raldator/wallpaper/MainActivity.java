/*
 * Builds the home screen from R.layout.activity_main, gives the three ShotView cards the types 0,
 * 1 and 2, and has the header refresh its VIP state once on creation; reportEvent only writes the
 * event id to the log.
 */
package com.raldator.wallpaper;

import android.os.Bundle;
import android.util.Log;

import com.raldator.wallpaper.base.BaseActivity;
import com.raldator.wallpaper.view.HomeHeaderView;
import com.raldator.wallpaper.view.ShotView;
import com.ild.uq4i.y3uyq.R;

public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ((ShotView) findViewById(R.id.shot)).setData(0);
        ((ShotView) findViewById(R.id.line_splicing)).setData(1);
        ((ShotView) findViewById(R.id.image_splitter)).setData(2);
        ((HomeHeaderView) findViewById(R.id.home_header)).refreshVipInfo();
    }

    /**
     * Tests read these lines back by the "MainActivity" log tag, so the tag and the "event "
     * prefix are part of what they check.
     */
    public void reportEvent(String id) {
        Log.i("MainActivity", "event " + id);
    }
}
