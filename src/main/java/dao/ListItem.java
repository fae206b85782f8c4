/*
 * Room entity for the mylist table, keyed by the non-null id; ListDao sorts these rows by title.
 */
package dao;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A title on the user's list ("My list").
 */
@Entity(tableName = "mylist")
public class ListItem {
    @PrimaryKey
    @NonNull
    public String id = "";
    public String title;
    public String type;
    public String poster;
}
