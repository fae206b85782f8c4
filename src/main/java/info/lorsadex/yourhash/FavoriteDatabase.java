/*
 * Room database over FavoriteList only. MainActivity opens it under the file name "Favorite" with
 * main-thread queries allowed.
 */
package info.lorsadex.yourhash;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import info.lorsadex.yourhash.Array.FavoriteList;

/**
 * The episodes already chosen, marked as seen in the detail screen.
 */
@Database(entities = {FavoriteList.class}, version = 1, exportSchema = false)
public abstract class FavoriteDatabase extends RoomDatabase {
    public abstract FavoriteDao favoriteDao();
}
