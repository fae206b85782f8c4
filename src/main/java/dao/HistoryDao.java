/*
 * Room queries for watch history (Anime rows) and resume positions (PlaybackResult rows); both
 * inserts replace a row with the same key, and every method runs synchronously, so callers must
 * stay off the main thread.
 */
package dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import gc.PlaybackResult;
import xb.Anime;

/** Watch history and resume positions. */
@Dao
public abstract class HistoryDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void saveHistory(Anime anime);

    @Query("SELECT * FROM history")
    public abstract List<Anime> getHistory();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void saveResume(PlaybackResult result);

    /**
     * Returns null when no row has that id.
     */
    @Query("SELECT * FROM resume WHERE id = :id")
    public abstract PlaybackResult getResume(String id);
}
