/*
 * Room queries for the mylist table, mirroring ContentDao: a title-sorted read, an insert that
 * replaces a row with the same id, and loadAll, which runs the read once per subscription.
 */
package dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import io.reactivex.rxjava3.core.Flowable;

/** The user's list ("My list"). */
@Dao
public abstract class ListDao {
    @Query("SELECT * FROM mylist ORDER BY title")
    public abstract List<ListItem> getAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insert(ListItem item);

    /** Every row, read when subscribed. */
    public Flowable<List<ListItem>> loadAll() {
        return Flowable.fromCallable(this::getAll);
    }
}
