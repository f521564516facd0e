/*
 * A screen with no code of its own; BaseActivity turns its "title" extra into the window title.
 */
package com.raldator.wallpaper;

import com.raldator.wallpaper.base.BaseActivity;

public class RankingActivity extends BaseActivity {
}
