/*
 * Adds no code of its own. The constructor passes the list and context unchanged to
 * FavoriteAdapter, so binding and taps behave the same.
 */
package info.lorsadex.yourhash.AdapterFrament;

import android.content.Context;

import info.lorsadex.yourhash.Array.FavoriteListMovie;

import java.util.List;

/**
 * The favourites as a row on the section screens: the same cards as FavoriteAdapter.
 */
public class FavoriteAdapterHome extends FavoriteAdapter {
    public FavoriteAdapterHome(List<FavoriteListMovie> favoriteLists, Context context) {
        super(favoriteLists, context);
    }
}
