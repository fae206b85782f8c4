/*
 * Wraps AsyncTask around two callbacks. Build runs on a worker thread and may block, and Bind
 * receives its list on the main thread, where views can be touched. As with any AsyncTask, each
 * instance can be executed only once.
 */
package info.lorsadex.yourhash.Fragment;

import android.os.AsyncTask;

import java.util.List;

import info.lorsadex.yourhash.Array.Item;

/**
 * Builds a category screen's rows off the main thread (the build blocks on network calls), then
 * hands them to the screen on the main thread.
 */
class RowsTask extends AsyncTask<Void, Void, List<Item>> {
    interface Build {
        List<Item> rows();
    }

    interface Bind {
        void show(List<Item> rows);
    }

    private final Build build;
    private final Bind bind;

    RowsTask(Build build, Bind bind) {
        this.build = build;
        this.bind = bind;
    }

    @Override
    protected List<Item> doInBackground(Void... voids) {
        return build.rows();
    }

    @Override
    protected void onPostExecute(List<Item> rows) {
        bind.show(rows);
    }
}
