/*
 * Room access to the MyFavoriteMovie table, where saved favourites are added, listed, checked by
 * id and removed.
 */
package info.lorsadex.yourhash.AddFavorite;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import info.lorsadex.yourhash.Array.FavoriteListMovie;

import java.util.List;

@Dao
public interface FavoriteDaoMovie {
    /**
     * A row that clashes with a stored one on its key is replaced, so saving a favourite twice
     * leaves one row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void addData(FavoriteListMovie favoriteList);

    @Query("SELECT * FROM MyFavoriteMovie")
    List<FavoriteListMovie> getFavoriteDataMovie();

    /** 1 when the item is stored, else 0. */
    @Query("SELECT EXISTS (SELECT 1 FROM MyFavoriteMovie WHERE id = :id)")
    int isFavorite(int id);

    /**
     * Room matches the row to delete by the entity's primary key.
     */
    @Delete
    void delete(FavoriteListMovie favoriteList);
}
