/*
 * A screen with no code of its own; it gets only BaseActivity's handling of the "title" extra.
 */
package com.raldator.wallpaper;

import com.raldator.wallpaper.base.BaseActivity;

public class ImageListActivity extends BaseActivity {
}
