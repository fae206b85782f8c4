/*
 * Room access to the MyFavorite table. addData stores an episode, overwriting a clashing row, and
 * isFavorite checks one id.
 */
package info.lorsadex.yourhash;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import info.lorsadex.yourhash.Array.FavoriteList;

@Dao
public interface FavoriteDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void addData(FavoriteList favoriteList);

    /** 1 when the episode is stored, else 0. */
    @Query("SELECT EXISTS (SELECT 1 FROM MyFavorite WHERE id = :id)")
    int isFavorite(int id);
}
