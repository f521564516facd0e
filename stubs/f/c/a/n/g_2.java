// Stand-in for the image library's obfuscated request options: Glide's RequestOptions.
package f.c.a.n;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class g_2 extends RequestOptions {

    public g_2 d() {
        centerCrop();
        return this;
    }

    public g_2 a(Priority priority) {
        priority(priority);
        return this;
    }

    public g_2 a(DiskCacheStrategy strategy) {
        diskCacheStrategy(strategy);
        return this;
    }

    public g_2 a(Transformation<Bitmap> transformation) {
        transform(transformation);
        return this;
    }
}
