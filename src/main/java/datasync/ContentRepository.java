/*
 * Builds the Room database named easyplex.db from the given context; renaming DATABASE_NAME makes
 * the app open a new, empty file.
 */
package datasync;

import android.content.Context;

import androidx.room.Room;

import com.telnono.data.local.EasyPlexDatabase;

/**
 * Opens the app's database.
 */
public class ContentRepository {
    public static final String DATABASE_NAME = "easyplex.db";

    public final EasyPlexDatabase database;

    public ContentRepository(Context context) {
        database = Room.databaseBuilder(context, EasyPlexDatabase.class, DATABASE_NAME).build();
    }
}
