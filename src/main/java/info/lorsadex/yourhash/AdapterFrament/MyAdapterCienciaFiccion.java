/*
 * Passes the context and SubItem list straight to MyAdapter; cards, binding and clicks are all
 * inherited unchanged.
 */
package info.lorsadex.yourhash.AdapterFrament;

import android.content.Context;

import info.lorsadex.yourhash.Adapter.MyAdapter;
import info.lorsadex.yourhash.Array.SubItem;

import java.util.ArrayList;

/** The Ciencia Ficcion row: the same cards as MyAdapter. */
public class MyAdapterCienciaFiccion extends MyAdapter {
    public MyAdapterCienciaFiccion(Context mContext, ArrayList<SubItem> mData) {
        super(mContext, mData);
    }
}
