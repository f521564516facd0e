/*
 * A single-line TextView that scrolls text too long to fit as a marquee, repeating without end.
 */
package com.raldator.wallpaper.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

public class MarqueeTextView extends TextView {

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // A limit of -1 repeats the marquee indefinitely.
        setMarqueeRepeatLimit(-1);
    }

    /**
     * TextView runs a MARQUEE ellipsize only while it is focused or selected, so reporting focus
     * always keeps the text scrolling without taking real focus.
     */
    @Override
    public boolean isFocused() {
        return true;
    }
}
