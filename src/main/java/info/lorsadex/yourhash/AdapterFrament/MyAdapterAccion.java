/*
 * Passes its context and SubItem list unchanged to MyAdapter, so binding and taps behave exactly
 * as there.
 */
package info.lorsadex.yourhash.AdapterFrament;

import android.content.Context;

import info.lorsadex.yourhash.Adapter.MyAdapter;
import info.lorsadex.yourhash.Array.SubItem;

import java.util.ArrayList;

/** The Accion row: the same cards as MyAdapter. */
public class MyAdapterAccion extends MyAdapter {
    public MyAdapterAccion(Context mContext, ArrayList<SubItem> mData) {
        super(mContext, mData);
    }
}
