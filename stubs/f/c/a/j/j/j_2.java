// Stand-in for the image library's obfuscated disk cache strategies: a is Glide's ALL.
package f.c.a.j.j;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class j_2 {

    public static final DiskCacheStrategy a = DiskCacheStrategy.ALL;
}
