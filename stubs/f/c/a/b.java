// Stand-in for the obfuscated entry of the image library: hands each call on to Glide.
package f.c.a;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import f.c.a.n.g_2;

public class b {

    private final RequestManager manager;
    private RequestBuilder<Drawable> request;

    private b(RequestManager manager) {
        this.manager = manager;
    }

    public static b d(Context context) {
        return new b(Glide.with(context));
    }

    public b a(String url) {
        request = manager.load(url);
        return this;
    }

    public b a(g_2 options) {
        request = request.apply(options);
        return this;
    }

    public void a(ImageView view) {
        request.into(view);
    }
}
