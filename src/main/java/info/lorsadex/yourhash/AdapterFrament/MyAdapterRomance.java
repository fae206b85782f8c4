/*
 * Forwards the context and SubItem list to MyAdapter; every card, bind and tap behaves as the
 * parent defines.
 */
package info.lorsadex.yourhash.AdapterFrament;

import android.content.Context;

import info.lorsadex.yourhash.Adapter.MyAdapter;
import info.lorsadex.yourhash.Array.SubItem;

import java.util.ArrayList;

/** The Romance row: the same cards as MyAdapter. */
public class MyAdapterRomance extends MyAdapter {
    public MyAdapterRomance(Context mContext, ArrayList<SubItem> mData) {
        super(mContext, mData);
    }
}
