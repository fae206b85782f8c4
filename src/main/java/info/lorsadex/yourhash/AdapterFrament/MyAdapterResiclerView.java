package info.lorsadex.yourhash.AdapterFrament;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The type of the fragments' unused list-adapter fields; no screen creates one.
 */
public abstract class MyAdapterResiclerView extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
}
