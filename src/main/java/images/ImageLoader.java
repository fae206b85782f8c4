/*
 * Static wrapper that returns Glide's RequestManager for a context, so the push service starts its
 * image requests in one place.
 */
package images;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/** Loads images for the push service. */
public final class ImageLoader {
    private ImageLoader() {
    }

    public static RequestManager with(Context context) {
        return Glide.with(context);
    }
}
