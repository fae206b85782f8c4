/*
 * Stand-in for the Google Cast framework (Cast needs a device, not rebuilt): no cast device is
 * ever found, so the cast button is set up hidden.
 */
package com.google.android.gms.cast.framework;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;

public final class CastButtonFactory {
    private CastButtonFactory() {
    }

    public static MenuItem setUpMediaRouteButton(Context context, Menu menu, int menuResourceId) {
        MenuItem item = menu.findItem(menuResourceId);
        if (item == null) {
            throw new IllegalArgumentException("menu doesn't contain a menu item whose ID is " + menuResourceId + ".");
        }
        // Hidden for good here; Cast shows it once a device appears.
        item.setVisible(false);
        return item;
    }
}
