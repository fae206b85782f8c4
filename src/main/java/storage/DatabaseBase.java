package storage;

import androidx.room.RoomDatabase;

/**
 * Base of the app's Room database.
 */
public abstract class DatabaseBase extends RoomDatabase {
}
