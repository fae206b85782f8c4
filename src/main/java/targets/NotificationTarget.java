/*
 * The base of the push targets. Glide calls onResourceReady or onLoadFailed, and either one stores
 * the bitmap in holder[0] before calling the subclass's show(). The one-element array lets the
 * caller read back the picture that was actually used. Subclasses supply only show() and the item
 * it needs.
 */
package targets;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.telnono.ui.notifications.NotificationManager;

/**
 * A push's picture: once it is loaded, or could not be, the notification is posted, with the
 * placeholder picture in the second case.
 */
abstract class NotificationTarget extends CustomTarget<Bitmap> {
    final NotificationManager service;
    final Bitmap[] holder;
    final String title;
    final String message;

    NotificationTarget(NotificationManager service, Bitmap[] holder, String title, String message) {
        this.service = service;
        this.holder = holder;
        this.title = title;
        this.message = message;
    }

    abstract void show(Bitmap picture);

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        holder[0] = resource;
        show(resource);
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        // On failure the service's placeholder takes the loaded picture's place, so a notification
        // is still posted.
        holder[0] = service.getPlaceholderBitmap();
        show(holder[0]);
    }

    /**
     * Left empty, since the target holds no view to clear.
     */
    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
