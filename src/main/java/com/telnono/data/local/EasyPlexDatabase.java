/*
 * Declares a Room database over four entity types and exposes eight DAOs through abstract methods
 * whose implementations Room generates.
 */
package com.telnono.data.local;

import androidx.room.Database;

import gc.PlaybackResult;
import storage.DatabaseBase;
import xb.Anime;

import dao.Content;
import dao.ContentDao;
import dao.EntryDao;
import dao.HistoryDao;
import dao.ItemDao;
import dao.ListDao;
import dao.ListItem;
import dao.RecordDao;
import dao.StoreDao;
import dao.TableDao;

/**
 * Schema version 1 with schema export turned off; any change to a listed entity needs a higher
 * version and a migration.
 */
@Database(entities = {Content.class, ListItem.class, Anime.class, PlaybackResult.class}, version = 1, exportSchema = false)
public abstract class EasyPlexDatabase extends DatabaseBase {
    public abstract TableDao tableDao();

    public abstract EntryDao entryDao();

    public abstract RecordDao recordDao();

    public abstract StoreDao storeDao();

    public abstract ContentDao contentDao();

    public abstract ItemDao itemDao();

    public abstract ListDao listDao();

    public abstract HistoryDao historyDao();


}
