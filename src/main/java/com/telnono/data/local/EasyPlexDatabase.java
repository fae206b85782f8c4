package com.telnono.data.local;

import androidx.room.Database;

import storage.DatabaseBase;

import dao.Content;
import dao.ContentDao;
import dao.EntryDao;
import dao.ItemDao;
import dao.ListDao;
import dao.ListItem;
import dao.RecordDao;
import dao.StoreDao;
import dao.TableDao;

/**
 * Declares one DAO accessor per table group. The application reads content through contentDao.
 */
@Database(entities = {Content.class, ListItem.class}, version = 1, exportSchema = false)
public abstract class EasyPlexDatabase extends DatabaseBase {
    public abstract TableDao tableDao();

    public abstract EntryDao entryDao();

    public abstract RecordDao recordDao();

    public abstract StoreDao storeDao();

    public abstract ContentDao contentDao();

    public abstract ItemDao itemDao();

    public abstract ListDao listDao();


}
