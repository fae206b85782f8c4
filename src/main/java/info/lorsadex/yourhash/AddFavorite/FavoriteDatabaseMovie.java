/*
 * Room database holding only FavoriteListMovie rows. Changing that entity's schema needs a higher
 * version number and a migration before Room will open it.
 */
package info.lorsadex.yourhash.AddFavorite;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import info.lorsadex.yourhash.Array.FavoriteListMovie;

/**
 * The favourites saved from the head rows (database file "Movie").
 */
@Database(entities = {FavoriteListMovie.class}, version = 1, exportSchema = false)
public abstract class FavoriteDatabaseMovie extends RoomDatabase {
    public abstract FavoriteDaoMovie favoriteDaoMovie();
}
