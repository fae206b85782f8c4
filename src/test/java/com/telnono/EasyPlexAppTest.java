/*
 * Checks that the application's startup loads content already stored in the database into
 * DataManager. The test stores a row through the current DataManager's repository, clears
 * DataManager.instance and runs onCreate again. awaitContents then drives the main looper through
 * Hub.await until the new instance reports content.
 */
package com.telnono;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;


import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.Executors;

import dao.Content;
import datasync.DataManager;

@RunWith(RobolectricTestRunner.class)
public class EasyPlexAppTest {

    @Test
    public void startLoadsTheStoredContentIntoDataManager() throws Exception {
        // Robolectric has already built and created the application before the test body runs, so
        // its injector and static context are expected to exist.
        EasyPlexApp app = (EasyPlexApp) RuntimeEnvironment.getApplication();
        assertNotNull(app.injector());
        assertNotNull(EasyPlexApp.appContext);

        Content row = new Content();
        row.id = "42";
        row.title = "Stored film";
        // The insert runs on its own thread, and get() blocks until it has finished, so the row is
        // stored before onCreate runs again; a failed insert surfaces as an ExecutionException.
        Executors.newSingleThreadExecutor().submit(
                () -> DataManager.instance.repository.database.contentDao().insert(row)).get();

        // A new process: the application starts again over the same database file.
        DataManager.instance = null;
        app.onCreate();
        List<Content> contents = awaitContents();
        assertEquals(1, contents.size());
        assertEquals("Stored film", contents.get(0).title);
    }

    static List<Content> awaitContents() throws InterruptedException {
        // The wait ends at the first non-empty list, so the caller's size check of 1 also catches
        // duplicate rows.
        Hub.await(() -> !DataManager.instance.getContents().isEmpty());
        return DataManager.instance.getContents();
    }
}
