package dao;

import androidx.room.Dao;

/** A table group of the app's database; the screens that use it add its queries. */
@Dao
public interface TableDao {
}
