/*
 * Reloads the stored content rows off the main thread, then, back on it, copies them into
 * DataManager and publishes them through SwapHistory, a LiveData that screens observe.
 * DataManager.instance must exist and be started first.
 */
package data;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.List;

import dao.Content;
import datasync.DataManager;
import logging.Logger;
import mainthread.MainThreadScheduler;
import scheduling.WorkSchedulers;

/**
 * The app's stored content: refresh() reads the rows again from the database into DataManager
 * and announces them on the swap history.
 */
public class AppRepository {
    private final SwapHistory swapHistory = new SwapHistory();

    public void refresh() {
        DataManager manager = DataManager.instance;
        // Adding the subscription to DataManager's disposables lets clearing them cancel a refresh
        // still running.
        manager.disposables.add(manager.repository.database.contentDao().loadAll()
                .subscribeOn(WorkSchedulers.background).observeOn(MainThreadScheduler.get())
                .subscribe(rows -> {
                    // DataManager is updated first, so an observer reading getContents() sees the
                    // new rows; on error only a log entry is written and the previous rows stay.
                    manager.setContents(rows);
                    swapHistory.setValue(rows);
                }, error -> Logger.tree.e(error, "refresh")));
    }

    public SwapHistory getSwapHistory() {
        return swapHistory;
    }

    /** The rows of each refresh, observed per screen. */
    public static final class SwapHistory extends MutableLiveData<List<Content>> {
        public void subscribe(LifecycleOwner owner, Observer<List<Content>> observer) {
            observe(owner, observer);
        }

        /**
         * This removes every observer the owner registered.
         */
        public void unsubscribe(LifecycleOwner owner) {
            removeObservers(owner);
        }
    }
}
