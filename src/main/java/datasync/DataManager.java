/*
 * Process-wide holder, reached through the static instance, of the database repository and a
 * read-only snapshot of the content rows.
 */
package datasync;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import dao.Content;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

/**
 * The process-wide keeper of the stored content rows (the downloads). start() opens the store;
 * the application then loads every row into it.
 */
public class DataManager {
    public static volatile DataManager instance;

    public final CompositeDisposable disposables = new CompositeDisposable();
    public ContentRepository repository;
    private final Context context;
    private List<Content> contents = Collections.emptyList();

    public DataManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public void start() {
        // The null check keeps repeated start() calls from building a second database.
        if (repository == null) {
            repository = new ContentRepository(context);
        }
    }

    public List<Content> getContents() {
        return contents;
    }

    public void setContents(List<Content> rows) {
        // Copying before wrapping keeps later changes to the caller's list out of the snapshot,
        // and readers cannot modify it; a null rows argument throws.
        contents = Collections.unmodifiableList(new ArrayList<>(rows));
    }
}
