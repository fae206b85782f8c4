/*
 * Inherits MyAdapterBuscar's title filter and full-list copy unchanged; the constructor only
 * forwards its two arguments.
 */
package info.lorsadex.yourhash.AdapterFrament;

import android.content.Context;

import info.lorsadex.yourhash.Array.SubItem;

import java.util.ArrayList;

/**
 * The grid of MassNoCopy: the same cards as MyAdapterBuscar.
 */
public class MyAdapterNoCopy extends MyAdapterBuscar {
    public MyAdapterNoCopy(Context mContext, ArrayList<SubItem> mData) {
        super(mContext, mData);
    }
}
