/*
 * Room entity for the content table, keyed by the non-null id; inserting through ContentDao
 * replaces a row with the same id.
 */
package dao;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A stored content row: a download kept on the device.
 */
@Entity(tableName = "content")
public class Content {
    @PrimaryKey
    @NonNull
    public String id = "";
    public String title;
    public String type;
    public String link;
    public String poster;
}
