/*
 * RxJava consumer that passes each emitted list of content rows straight to
 * DataManager.setContents, once per emission.
 */
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import java.util.List;

import dao.Content;
import datasync.DataManager;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * Hands the loaded content rows to the DataManager.
 */
public class ContentRowsConsumer implements Consumer<List<Content>> {
    private final DataManager manager;

    public ContentRowsConsumer(DataManager manager, int index) {
        this.manager = manager;
    }

    @Override
    public void accept(List<Content> rows) {
        manager.setContents(rows);
    }
}
