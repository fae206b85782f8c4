/*
 * Adds nothing to TvAdapterSERIES; the constructor passes the context and ArrayTv list straight
 * through.
 */
package info.lorsadex.yourhash.AdapterTv;

import android.content.Context;

import info.lorsadex.yourhash.Array.ArrayTv;

import java.util.ArrayList;

/** The sports channels: the same grid as TvAdapterSERIES. */
public class TvAdapterDeporte extends TvAdapterSERIES {
    public TvAdapterDeporte(Context mContext, ArrayList<ArrayTv> mData) {
        super(mContext, mData);
    }
}
