/*
 * Room queries for the content table, with an RxJava wrapper around the title-sorted read.
 */
package dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import io.reactivex.rxjava3.core.Flowable;

@Dao
public abstract class ContentDao {
    @Query("SELECT * FROM content ORDER BY title")
    public abstract List<Content> getAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insert(Content content);

    /** Every stored row, read when subscribed. */
    public Flowable<List<Content>> loadAll() {
        // fromCallable runs the query once per subscription, on the subscriber's thread, then
        // completes; it does not emit again when the table changes.
        return Flowable.fromCallable(this::getAll);
    }
}
