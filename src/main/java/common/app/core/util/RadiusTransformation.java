/*
 * A Glide bitmap transformation that rounds an image's corners, with the radius given in dp.
 */
package common.app.core.util;

import android.content.res.Resources;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

public class RadiusTransformation extends BitmapTransformation {

    private final int radius;

    public RadiusTransformation(int dp) {
        // Converts dp to pixels with the system display density. Example: 8 dp at density 2.75 is
        // 22 px, and Math.round keeps the nearest whole pixel.
        radius = Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are not used, so only the corners change and the size stays the
        // same.
        return TransformationUtils.roundedCorners(pool, toTransform, radius);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Glide keys its disk cache on these bytes, so putting the radius in keeps images rounded
        // with different radii in separate cache entries.
        messageDigest.update(("RadiusTransformation" + radius).getBytes());
    }
}
