package com.telnono.data.local;

import storage.DatabaseBase;

import dao.ContentDao;
import dao.EntryDao;
import dao.ItemDao;
import dao.ListDao;
import dao.RecordDao;
import dao.StoreDao;
import dao.TableDao;

/**
 * Declares one DAO accessor per table group. The application reads content through contentDao.
 */
public abstract class EasyPlexDatabase extends DatabaseBase {
    public abstract TableDao tableDao();

    public abstract EntryDao entryDao();

    public abstract RecordDao recordDao();

    public abstract StoreDao storeDao();

    public abstract ContentDao contentDao();

    public abstract ItemDao itemDao();

    public abstract ListDao listDao();


}
