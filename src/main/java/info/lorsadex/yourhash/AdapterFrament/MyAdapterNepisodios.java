/*
 * A subclass of MyAdapter with only a constructor, which forwards the context and SubItem list
 * without change.
 */
package info.lorsadex.yourhash.AdapterFrament;

import android.content.Context;

import info.lorsadex.yourhash.Adapter.MyAdapter;
import info.lorsadex.yourhash.Array.SubItem;

import java.util.ArrayList;

/** The Sagas (Doramas for series) row: the same cards as MyAdapter. */
public class MyAdapterNepisodios extends MyAdapter {
    public MyAdapterNepisodios(Context mContext, ArrayList<SubItem> mData) {
        super(mContext, mData);
    }
}
